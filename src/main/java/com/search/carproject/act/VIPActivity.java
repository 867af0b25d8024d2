/*
 * Shows the VIP layout without a title bar and with a light status bar. All other lifecycle hooks
 * and click handlers are left empty, so the screen adds no behaviour of its own in them.
 */
package com.search.carproject.act;

import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.search.carproject.R;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.event.BaseMessageEvent;

public class VIPActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public final void initViews() {
        hideTitleBar();
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public void normalClick(View v) {

    }

    @Override
    public void singeClick(View v) {

    }

    @Override
    public final void onOtherEvent(BaseMessageEvent event) {

    }
}
