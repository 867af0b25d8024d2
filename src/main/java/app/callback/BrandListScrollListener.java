/*
 * Keeps the BubbleScroller's current section in step with the brand list as it scrolls. Each
 * scroll event takes the first completely visible item and picks the first section whose index
 * plus weight lies beyond it. activity.mLoaded is shared with SideBarTouchListener: after that
 * listener jumps to a section, the next scroll event only clears the flag, so the section set by
 * the jump is not overwritten.
 */
package app.callback;

import androidx.recyclerview.widget.RecyclerView;

import section.BrandSectionAdapter;
import com.search.carproject.act.BrandCarListActivity;
import com.search.carproject.bean.SideBarBean;
import com.search.carproject.widget.BubbleScroller;

public final class BrandListScrollListener extends RecyclerView.OnScrollListener {

    public final BrandSectionAdapter sideBarHolder;

    public final BrandCarListActivity activity;

    public BrandListScrollListener(BrandCarListActivity activity, BrandSectionAdapter sideBarHolder) {
        this.activity = activity;
        this.sideBarHolder = sideBarHolder;
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        if (activity.mLoaded) {
            activity.mLoaded = false;
        } else {
            // RecyclerView returns NO_POSITION (-1) here when no item is completely visible.
            int mCurrentFirstVisibleItem = activity.linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            BubbleScroller bubbleScroller = activity.mBubbleScroller;
            // falls back to the last section when no section contains the first visible item
            int section = sideBarHolder.getSideBarBeans().size() - 1;
            int index = 0;

            for (int size = sideBarHolder.getSideBarBeans().size(); index < size; ++index) {
                SideBarBean sideBarBean = sideBarHolder.getSideBarBeans().get(index);
                // Example: sections (index 0, weight 5) and (index 5, weight 3); item 6 fails 6 <
                // 5 and passes 6 < 8, so section 1 is chosen.
                if (mCurrentFirstVisibleItem < sideBarBean.getWeight() + sideBarBean.getIndex()) {
                    section = index;
                    break;
                }
            }

            // With an empty section list, this receives -1.
            bubbleScroller.setCurrentSection(section);
        }
    }
}
