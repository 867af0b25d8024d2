package listener;

import android.view.View;

import com.search.carproject.act.BatteryResultActivity;
import com.search.carproject.act.WebUrlActivity;

import app.vin.ConfirmDialog;

/**
 * One click listener shared by several screens, like ClickDispatcher: kind picks the branch and
 * target is the activity or dialog of that branch.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // The battery report's back button.
                ((BatteryResultActivity) target).finish();
                return;
            case 2:
                // The web page's share button.
                ((WebUrlActivity) target).shareHelper.show();
                return;
            case 3:
                // The confirm dialog's right button; like its left one, it only notifies.
                ConfirmDialog dialog = (ConfirmDialog) target;
                if (dialog.listener != null) {
                    dialog.listener.onConfirm();
                }
                return;
            default:
        }
    }
}
