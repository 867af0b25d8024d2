/*
 * Jumps the brand list when a side bar section is touched. scrollToSideBarSection takes section
 * i's start index, adds the header count, and scrolls mRVCarBrands there. It then sets mLoaded, so
 * BrandListScrollListener skips its next update and keeps the section the side bar chose.
 */
package app.callback;

import section.BrandSectionAdapter;
import com.search.carproject.act.BrandCarListActivity;
import scroller.SideBarTouchCallback;

public final class SideBarTouchListener implements SideBarTouchCallback {

    public final BrandSectionAdapter sideBarHolder;

    public final BrandCarListActivity activity;

    public SideBarTouchListener(BrandCarListActivity activity, BrandSectionAdapter sideBarHolder) {
        this.activity = activity;
        this.sideBarHolder = sideBarHolder;
    }

    /**
     * Example: a section starting at index 10, with one header row, scrolls to adapter position
     * 11. i must be a valid section index, or get throws.
     */
    public final void scrollToSideBarSection(int i) {
        // The list's first row is the history and hot-brand header.
        activity.mRVCarBrands.scrollToPosition(sideBarHolder.getSideBarBeans().get(i).getIndex()
                + activity.mBrandAdapter.getHeaderLayoutCount());
        activity.mLoaded = true;
    }
}
