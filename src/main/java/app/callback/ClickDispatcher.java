/*
 * Routes a click to one of six actions: closing the battery result screen, requesting pay type 1,
 * confirming a repair record dialog, cancelling a common dialog, reporting an edit or selection
 * from an editable item dialog, or, for the VIN info dialog, moving MainActivity to dialog state
 * -3. Each listener is called only when set.
 */
package app.callback;

import android.view.View;

import com.search.carproject.MainActivity;
import com.search.carproject.act.BatteryResultActivityV2;
import app.vin.CommonDialog;
import app.vin.EditableItemDialog;
import app.vin.PayDialog2;
import app.vin.RepairRecordDialog;
import app.vin.VinInfoDialog;
import app.net.callback.MainActivityListener;

/**
 * One click listener shared by several screens. kind picks the branch, and target holds the owning
 * activity or dialog. Its type must match that branch, or the cast throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 4 is treated as the VIN info dialog.
        switch (this.kind) {
            case 0:
                ((BatteryResultActivityV2) target).finish();
                return;
            case 1:
                ((PayDialog2) target).requestPay(1);
                return;
            case 2:
                RepairRecordDialog repairRecordDialog = (RepairRecordDialog) target;
                if (repairRecordDialog.listener != null) {
                    repairRecordDialog.listener.onConfirm();
                }
                // The dialog is dismissed whether or not a listener exists, and only after
                // onConfirm has run.
                repairRecordDialog.dismiss();
                return;
            case 3:
                CommonDialog commonDialog = (CommonDialog) target;
                if (commonDialog.listener != null) {
                    commonDialog.listener.onCancel();
                }
                // As in kind 2, dismissal follows the listener call and does not depend on it.
                commonDialog.dismiss();
                return;
            case 4:
                EditableItemDialog editableItemDialog = (EditableItemDialog) target;
                // Kind 4 never dismisses its dialog. When editable, the listener gets the fixed
                // string "edit" through onEdited; otherwise it gets the dialog's VIN through
                // onSelected.
                if (editableItemDialog.editable) {
                    if (editableItemDialog.listener != null) {
                        editableItemDialog.listener.onEdited("edit");
                        return;
                    }
                    return;
                } else if (editableItemDialog.listener != null) {
                    editableItemDialog.listener.onSelected(editableItemDialog.getVin());
                    return;
                } else {
                    return;
                }
            default:
                VinInfoDialog vinInfoDialog = (VinInfoDialog) target;
                if (vinInfoDialog.listener != null) {
                    // The listener is cast to MainActivityListener, so any other listener type
                    // throws ClassCastException here.
                    MainActivity activity = ((MainActivityListener) vinInfoDialog.listener).activity;
                    // The state is written first so that showDialogByState runs with -3.
                    activity.dialogState = -3;
                    activity.showDialogByState();
                }
                vinInfoDialog.dismiss();
                return;
        }
    }
}
