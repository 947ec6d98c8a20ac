// Stand-in for the wear support library (not served here): the pages of a GridViewPager, one
// Fragment each, added to and removed from the page's container.
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

public abstract class FragmentGridPagerAdapter {

    private final FragmentManager mFragmentManager;

    public FragmentGridPagerAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public abstract Fragment getFragment(int row, int column);

    public abstract int getRowCount();

    public abstract int getColumnCount(int row);

    public Object instantiateItem(ViewGroup container, int row, int column) {
        Fragment fragment = getFragment(row, column);
        mFragmentManager.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
        return fragment;
    }

    public void destroyItem(ViewGroup container, int row, int column, Object object) {
        mFragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
    }
}
