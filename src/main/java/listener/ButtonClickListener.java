package listener;

import android.view.View;

import com.search.carproject.act.BatteryResultActivity;
import com.search.carproject.act.WebUrlActivity;

import app.vin.ConfirmDialog;

/**
 * One click listener shared by several screens, like ClickDispatcher: target picks the branch and
 * owner is the activity or dialog of that branch.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int target;
    public final Object owner;

    public ButtonClickListener(int target, Object owner) {
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (target) {
            case 1:
                // The battery report's back button.
                ((BatteryResultActivity) owner).finish();
                return;
            case 2:
                // The web page's share button.
                ((WebUrlActivity) owner).shareHelper.show();
                return;
            case 3:
                // The confirm dialog's right button; like its left one, it only notifies.
                ConfirmDialog dialog = (ConfirmDialog) owner;
                if (dialog.listener != null) {
                    dialog.listener.onConfirm();
                }
                return;
            default:
        }
    }
}
