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
 * Dispatches clicks by id. target must be the activity or dialog matching the id, or the cast
 * throws. Any id above 3 means a common dialog's confirm button.
 */
public final class ReportClickListener implements View.OnClickListener {

    public final Object target;

    public final int id;

    public ReportClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                EmergencyReportActivity this$0 = (EmergencyReportActivity) this.target;
                int i = EmergencyReportActivity.DEFAULT_CODE;
                // With no report content there is nothing to copy, so a toast replaces the share
                // dialog.
                if (!TextUtils.isEmpty(this$0.reportContent)) {
                    new CommonDialog(this$0).showWithTitle("分享", "您的报告查询成功，复制链接分享给好友或者复制到浏览器打开吧！", "复制链接", "取消", new EmergencyReportActivity.CopyCallback(this$0));
                    return;
                } else {
                    Tos.INSTANCE.showToastShort("获取链接失败");
                    return;
                }
            case 1:
                ConfirmDialog this$02 = (ConfirmDialog) this.target;
                int i2 = ConfirmDialog.DEFAULT_FLAG;
                // Cancel only notifies the listener. This dialog is not dismissed here.
                if (this$02.listener != null) {
                    this$02.listener.onCancel();
                    return;
                }
                return;
            case 2:
                PayDialog2 this$03 = (PayDialog2) this.target;
                int i3 = PayDialog2.DEFAULT_FLAG;
                // Same PayDialog2 entry as ClickDispatcher target 1, but it requests pay type 2
                // instead of 1.
                this$03.requestPay(2);
                return;
            case 3:
                PrivacyDialog this$04 = (PrivacyDialog) this.target;
                int i4 = PrivacyDialog.defaultInt;
                // Like the confirm dialog above, cancel only notifies and leaves the dialog open.
                if (this$04.listener != null) {
                    this$04.listener.onCancel();
                    return;
                }
                return;
            default:
                CommonDialog this$05 = (CommonDialog) this.target;
                int i5 = CommonDialog.defaultInt;
                // Confirm is reported before dismiss. A null listener still dismisses.
                if (this$05.listener != null) {
                    this$05.listener.onConfirm();
                }
                this$05.dismiss();
                return;
        }
    }
}
