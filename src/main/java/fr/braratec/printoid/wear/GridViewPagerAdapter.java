/*
 * Supplies a wearable grid pager with the given fragments laid out as one horizontal row. The
 * constructor copies the list, in order, into a single row, and the pager then asks for row and
 * column counts and for fragments by position. The row count is always 1, and the column count
 * equals the list size.
 */
package fr.braratec.printoid.wear;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.wearable.view.FragmentGridPagerAdapter;

import fr.braratec.printoid.wear.fragment.FragmentWear;

import java.util.ArrayList;
import java.util.List;

class GridViewPagerAdapter extends FragmentGridPagerAdapter {

    private ArrayList<SimpleRow> mPages;

    GridViewPagerAdapter(final FragmentManager fm, final List<FragmentWear> fragments) {

        super(fm);
        initPages(fragments);

    }

    private void initPages(final List<FragmentWear> fragments) {

        mPages = new ArrayList<>();
        final SimpleRow row = new SimpleRow();
        for (final FragmentWear fragment : fragments) {

            row.addPages(fragment);

        }
        // The row is added even when the list is empty, giving one row with zero columns.
        mPages.add(row);

    }

    @Override
    public Fragment getFragment(final int row, final int col) {

        return mPages.get(row).getPages(col);

    }

    @Override
    public int getRowCount() {

        return mPages.size();

    }

    @Override
    public int getColumnCount(final int rowNum) {

        return mPages.get(rowNum).size();

    }

    private class SimpleRow {

        ArrayList<FragmentWear> mPagesRow = new ArrayList<>();

        SimpleRow() {

        }

        void addPages(final FragmentWear page) {

            mPagesRow.add(page);

        }

        FragmentWear getPages(final int index) {

            return mPagesRow.get(index);

        }

        int size() {

            return mPagesRow.size();

        }

    }

}
