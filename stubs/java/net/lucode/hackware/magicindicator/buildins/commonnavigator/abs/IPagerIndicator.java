// Stand-in for MagicIndicator's IPagerIndicator (the library is not served): the mark (a View)
// drawn over the tabs that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** Each tab as {left, right, contentLeft, contentRight} in the indicator's coordinates. */
    void onTabsLaidOut(List<float[]> tabs);
}
