/*
 * Sixty-second countdown on OrderSuccessActivity with a one-second tick. Each tick writes the
 * remaining seconds into mBtnCountTime. When it finishes, the activity navigates to
 * OrderListActivity and closes itself. The owner must call start() for any of this to run.
 */
package app.callback;

import android.os.CountDownTimer;

import com.search.carproject.act.OrderListActivity;
import com.search.carproject.act.OrderSuccessActivity;

public final class QueryCountDownTimer extends CountDownTimer {

    public final OrderSuccessActivity activity;

    public QueryCountDownTimer(OrderSuccessActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        this.activity.navigateTo(OrderListActivity.class);
        this.activity.finish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division rounds down, so 59400 ms shows 59s.
        this.activity.mBtnCountTime.setText("正在查询中 (" + millisUntilFinished / 1000 + "s)");
    }
}
