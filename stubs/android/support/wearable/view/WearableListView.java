// Stand-in for the wear support library (not served here): a plain vertical scrolling list that
// binds every row, reports a tapped row's holder and reports its scrolling.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView that creates and binds a new holder for every row on each change, with none of the
 * library list's view recycling. No row snaps to the centre, so onCentralPositionChanged,
 * onScrollStateChanged and onTopEmptyRegionClick are never called here.
 */
public class WearableListView extends ScrollView {

    public interface ClickListener {
        void onClick(ViewHolder viewHolder);

        void onTopEmptyRegionClick();
    }

    public interface OnScrollListener {
        void onScroll(int scroll);

        void onAbsoluteScrollChange(int scroll);

        void onScrollStateChanged(int scrollState);

        void onCentralPositionChanged(int centralPosition);
    }

    public abstract static class Adapter {

        private WearableListView mListView;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (mListView != null) {
                mListView.bindRows();
            }
        }
    }

    public static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private final LinearLayout mRows;
    private Adapter mAdapter;
    private ClickListener mClickListener;
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        adapter.mListView = this;
        bindRows();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Empty: greedy touch mode has no effect in this stub.
     */
    public void setGreedyTouchMode(boolean greedy) {
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    private void bindRows() {
        mRows.removeAllViews();
        for (int position = 0; position < mAdapter.getItemCount(); position++) {
            final ViewHolder holder = mAdapter.onCreateViewHolder(mRows, 0);
            mAdapter.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        mClickListener.onClick(holder);
                    }
                }
            });
            mRows.addView(holder.itemView);
        }
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        for (OnScrollListener listener : mScrollListeners) {
            listener.onScroll(top - oldTop);
            listener.onAbsoluteScrollChange(top);
        }
    }
}
