/*
 * Sets the status bar back to white when a dialog closes. Type 0 means an OrderDetailActivity and
 * any other type a PayResultActivity. StatusBarShowListener applies the shown color under the same
 * type rule.
 */
package app.callback;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.search.carproject.R;
import com.search.carproject.act.OrderDetailActivity;
import com.search.carproject.act.PayResultActivity;

public final class StatusBarDismissListener implements DialogInterface.OnDismissListener {
    public final AppCompatActivity activity;
    public final int type;

    // Restores the status bar color once the dialog is gone.
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The type must match the activity's class. Any type but 0 casts to PayResultActivity, so
        // type 1 with an OrderDetailActivity throws ClassCastException.
        switch (this.type) {
            case 0: {
                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) this.activity;
                BarUtils.setStatusBarColor(orderDetailActivity, ContextCompat.getColor(orderDetailActivity, R.color.white));
                return;
            }
            default: {
                PayResultActivity payResultActivity = (PayResultActivity) this.activity;
                BarUtils.setStatusBarColor(payResultActivity, ContextCompat.getColor(payResultActivity, R.color.white));
                return;
            }
        }
    }

    public StatusBarDismissListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
