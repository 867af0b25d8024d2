/*
 * Starts a QueryCountDownTimer when listeners are set up, cancels it on destroy, and sends the
 * user to the order list from its back button. initData registers the activity itself as that
 * button's listener, and singeClick matches the button's id.
 */
package com.search.carproject.act;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.search.carproject.R;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.event.BaseMessageEvent;

import app.callback.QueryCountDownTimer;

public class OrderSuccessActivity extends BaseActivity {

    @BindView(R.id.btnCounttime)
    public Button mBtnCountTime;
    @BindView(R.id.btnBack2Main)
    public Button mBtnBack2Main;
    public QueryCountDownTimer countDownTimer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pay_ok;
    }

    @Override
    public final void initViews() {
        titleBar.setTitleText("上传成功");
        applyTitleBarStyle();
    }

    @Override
    public final void initListeners() {
        // Reusing the field means a repeated call restarts the same timer object instead of
        // leaving a second one running.
        if (countDownTimer == null) {
            countDownTimer = new QueryCountDownTimer(this);
            countDownTimer.start();
        } else {
            // An existing timer is finished first, then started again
            countDownTimer.onFinish();
            countDownTimer.start();
        }
    }

    @Override
    public final void initData() {
        mBtnBack2Main.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initListeners ever created the timer.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void singeClick(View v) {
        if (v.getId() == R.id.btnBack2Main) {
            navigateTo(OrderListActivity.class);
            // finish removes this screen after the order list has been started.
            finish();
        }
    }

    @Override
    public void normalClick(View v) {
    }

    @Override
    public final void onOtherEvent(BaseMessageEvent event) {
    }
}
