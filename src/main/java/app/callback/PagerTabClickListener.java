/*
 * Click listener for one tab of a TitleAdapter: it moves the host activity's mViewPager to the
 * stored position, as TabClickListener does for OrderTabAdapter.
 */
package app.callback;

import android.view.View;

public final class PagerTabClickListener implements View.OnClickListener {

    public final TitleAdapter host;

    public final int position;

    public PagerTabClickListener(TitleAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.host.activity.mViewPager.setCurrentItem(this.position);
    }
}
