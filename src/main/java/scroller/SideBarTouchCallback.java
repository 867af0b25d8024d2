package scroller;

/**
 * Told which side-bar section the finger is on.
 */
public interface SideBarTouchCallback {
    void scrollToSideBarSection(int section);
}
