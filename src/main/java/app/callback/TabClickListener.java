/*
 * Click listener for one OrderTabAdapter tab: it selects page position on the owning
 * OrderListActivity's mViewPager. OrderTabAdapter creates one of these per title view.
 */
package app.callback;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {

    public final OrderTabAdapter adapter;

    public final int position;

    public TabClickListener(OrderTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.mViewPager.setCurrentItem(position);
    }
}
