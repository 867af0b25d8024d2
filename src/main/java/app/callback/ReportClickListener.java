/*
 * Five click actions: sharing the emergency report link, cancelling a confirm dialog, requesting
 * pay type 2, cancelling a privacy dialog, and confirming a common dialog. Only the common dialog
 * branch dismisses its dialog. The others either forward to a listener or show a dialog or toast.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.search.carproject.act.EmergencyReportActivity;
import com.search.carproject.util.Tos;
import app.vin.CommonDialog;
import app.vin.ConfirmDialog;
import app.vin.PayDialog2;
import app.vin.PrivacyDialog;

/**
 * Dispatches clicks by kind. target must be the activity or dialog matching the kind, or the cast
 * throws. Any kind above 3 means a common dialog's confirm button.
 */
public final class ReportClickListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public ReportClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EmergencyReportActivity activity = (EmergencyReportActivity) this.target;
                // The share dialog appears only when reportContent is non-empty, with CopyCallback
                // passed to showWithTitle. Otherwise a toast says the link could not be fetched.
                if (!TextUtils.isEmpty(activity.reportContent)) {
                    new CommonDialog(activity).showWithTitle("分享", "您的报告查询成功，复制链接分享给好友或者复制到浏览器打开吧！", "复制链接", "取消", new EmergencyReportActivity.CopyCallback(activity));
                    return;
                } else {
                    Tos.INSTANCE.showToastShort("获取链接失败");
                    return;
                }
            case 1:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                // This branch only forwards onCancel; it does not dismiss the dialog.
                if (confirmDialog.listener != null) {
                    confirmDialog.listener.onCancel();
                    return;
                }
                return;
            case 2:
                // Same PayDialog2 entry as ClickDispatcher kind 1, but it requests pay type 2
                // instead of 1.
                ((PayDialog2) this.target).requestPay(2);
                return;
            case 3:
                PrivacyDialog privacyDialog = (PrivacyDialog) this.target;
                // As in kind 1, nothing is dismissed here, and a missing listener makes the click
                // a no-op.
                if (privacyDialog.listener != null) {
                    privacyDialog.listener.onCancel();
                    return;
                }
                return;
            // Negative kinds also land here, not just kinds above 3.
            default:
                CommonDialog commonDialog = (CommonDialog) this.target;
                if (commonDialog.listener != null) {
                    commonDialog.listener.onConfirm();
                }
                // The dialog is dismissed after onConfirm, whether or not a listener is set.
                commonDialog.dismiss();
                return;
        }
    }
}
