// Stand-in for the wear support library (not served here): a grid of pages that adds every
// page's fragment and shows one page at a time; setCurrentItem switches and reports the page. New
// pages get the window insets, as the real pager hands them to its pages.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * There are no swipe gestures: pages change only through setCurrentItem, and onPageScrolled and
 * onPageScrollStateChanged are never called, unlike the library pager.
 */
public class GridViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int row, int column, float rowOffset, float columnOffset,
                            int rowOffsetPixels, int columnOffsetPixels);

        void onPageSelected(int row, int column);

        void onPageScrollStateChanged(int state);
    }

    private FragmentGridPagerAdapter mAdapter;
    private OnPageChangeListener mListener;
    private final List<List<FrameLayout>> mPages = new ArrayList<>();
    private final List<List<Object>> mItems = new ArrayList<>();

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentGridPagerAdapter adapter) {
        if (mAdapter != null) {
            for (int row = 0; row < mPages.size(); row++) {
                for (int column = 0; column < mPages.get(row).size(); column++) {
                    mAdapter.destroyItem(mPages.get(row).get(column), row, column, mItems.get(row).get(column));
                }
            }
        }
        removeAllViews();
        mPages.clear();
        mItems.clear();
        mAdapter = adapter;
        // Every page is instantiated up front, unlike the library pager, which creates pages only
        // near the current one.
        for (int row = 0; row < adapter.getRowCount(); row++) {
            List<FrameLayout> pages = new ArrayList<>();
            List<Object> items = new ArrayList<>();
            for (int column = 0; column < adapter.getColumnCount(row); column++) {
                FrameLayout page = new FrameLayout(getContext());
                page.setId(View.generateViewId());
                page.setVisibility(row == 0 && column == 0 ? VISIBLE : GONE);
                addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                pages.add(page);
                items.add(adapter.instantiateItem(page, row, column));
            }
            mPages.add(pages);
            mItems.add(items);
        }
        if (getRootWindowInsets() != null) {
            dispatchApplyWindowInsets(getRootWindowInsets());
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int row, int column) {
        for (int r = 0; r < mPages.size(); r++) {
            for (int c = 0; c < mPages.get(r).size(); c++) {
                mPages.get(r).get(c).setVisibility(r == row && c == column ? VISIBLE : GONE);
            }
        }
        if (mListener != null) {
            mListener.onPageSelected(row, column);
        }
    }
}
