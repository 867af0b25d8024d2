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
 * One click listener shared by several screens. target picks the branch, and id holds the owning
 * activity or dialog. Its type must match that branch, or the cast throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final Object id;

    public final int target;

    public ClickDispatcher(int target, Object id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        // Any target outside 0 to 4 is treated as the VIN info dialog.
        switch (this.target) {
            case 0:
                BatteryResultActivityV2 this$0 = (BatteryResultActivityV2) id;
                int i = BatteryResultActivityV2.DEFAULT_CODE;
                this$0.finish();
                return;
            case 1:
                PayDialog2 this$02 = (PayDialog2) id;
                int i2 = PayDialog2.DEFAULT_FLAG;
                this$02.requestPay(1);
                return;
            case 2:
                RepairRecordDialog this$03 = (RepairRecordDialog) id;
                int i3 = RepairRecordDialog.defaultInt;
                // Confirm is reported before dismiss. With a null listener the dialog only closes.
                if (this$03.listener != null) {
                    this$03.listener.onConfirm();
                }
                this$03.dismiss();
                return;
            case 3:
                CommonDialog this$04 = (CommonDialog) id;
                int i4 = CommonDialog.defaultInt;
                if (this$04.listener != null) {
                    this$04.listener.onCancel();
                }
                this$04.dismiss();
                return;
            case 4:
                EditableItemDialog this$05 = (EditableItemDialog) id;
                int i5 = EditableItemDialog.DEFAULT_VALUE;
                // This dialog is not dismissed here. Editable items report "edit" instead of the
                // item text.
                if (this$05.editable) {
                    if (this$05.listener != null) {
                        this$05.listener.onEdited("edit");
                        return;
                    }
                    return;
                } else if (this$05.listener != null) {
                    this$05.listener.onSelected(this$05.getVin());
                    return;
                } else {
                    return;
                }
            default:
                VinInfoDialog this$06 = (VinInfoDialog) id;
                int i6 = VinInfoDialog.ZERO;
                if (this$06.listener != null) {
                    // The listener must be a MainActivityListener, or the cast fails. The state is
                    // set before showDialogByState reads it.
                    MainActivity activity = ((MainActivityListener) this$06.listener).activity;
                    activity.dialogState = (-3);
                    activity.showDialogByState();
                }
                this$06.dismiss();
                return;
        }
    }
}
