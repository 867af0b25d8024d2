// Stand-in for MagicIndicator's IPagerTitleView (the library is not served): a tab title view
// (a View) told how far its page is on screen while the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The selected page moves off by leavePercent (0 selected … 1 gone). */
    void onLeave(int index, int totalCount, float leavePercent);

    /** The next page moves in by enterPercent (0 away … 1 selected). */
    void onEnter(int index, int totalCount, float enterPercent);
}
