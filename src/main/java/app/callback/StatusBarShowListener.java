/*
 * Tints the status bar with status_bar_dialog_shown when a dialog appears. Type 0 means an
 * OrderDetailActivity and any other type a PayResultActivity. It pairs with
 * StatusBarDismissListener, which restores white when the dialog closes.
 */
package app.callback;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.search.carproject.R;
import com.search.carproject.act.OrderDetailActivity;
import com.search.carproject.act.PayResultActivity;

public final class StatusBarShowListener implements DialogInterface.OnShowListener {
    public final AppCompatActivity activity;
    public final int type;

    // Tints the status bar while the dialog is shown.
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The type must match the activity's class. Type 0 casts to OrderDetailActivity and every
        // other value to PayResultActivity, so a mismatch throws ClassCastException.
        switch (this.type) {
            case 0: {
                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) this.activity;
                BarUtils.setStatusBarColor(orderDetailActivity, ContextCompat.getColor(orderDetailActivity, R.color.status_bar_dialog_shown));
                return;
            }
            default: {
                PayResultActivity payResultActivity = (PayResultActivity) this.activity;
                BarUtils.setStatusBarColor(payResultActivity, ContextCompat.getColor(payResultActivity, R.color.status_bar_dialog_shown));
                return;
            }
        }
    }

    public StatusBarShowListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
