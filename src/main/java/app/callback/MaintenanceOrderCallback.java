/*
 * Opens ConfirmOrderActivity after a base-info query from the maintenance result screen, such as
 * the one MaintenanceRetryCallback starts with buy type 4. The buy type is always passed, and the
 * reply data is added as JSON under ACT_ACT_BEAN only when present. A failure shows its message as
 * a short toast.
 */
package app.callback;

import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.act.ConfirmOrderActivity;
import com.search.carproject.act.MaintenanceResultActivity;
import com.search.carproject.bean.VINForCarBaseInfoBean;
import com.search.carproject.net.NetCallBack;
import com.search.carproject.util.Tos;

public final class MaintenanceOrderCallback extends NetCallBack<VINForCarBaseInfoBean> {
    public final int buyType;
    public final MaintenanceResultActivity activity;

    @Override
    public final void onSuccess(VINForCarBaseInfoBean bean) {
        Intent paramsIntent = new Intent(this.activity, ConfirmOrderActivity.class);
        // Null data still opens the order screen, which then receives only CONFIRM_ORDER_BUY_TYPE.
        if (bean.getData() != null) {
            paramsIntent.putExtra("ACT_ACT_BEAN", GsonUtils.toJson(bean.getData()));
            paramsIntent.putExtra("CONFIRM_ORDER_BUY_TYPE", this.buyType);
            this.activity.startActivity(paramsIntent);
        } else {
            paramsIntent.putExtra("CONFIRM_ORDER_BUY_TYPE", this.buyType);
            this.activity.startActivity(paramsIntent);
        }
    }

    @Override
    public final void onFail(String err) {
        Tos.INSTANCE.showToastShort(err);
    }

    public MaintenanceOrderCallback(MaintenanceResultActivity maintenanceResultActivity, int buyType) {
        this.activity = maintenanceResultActivity;
        this.buyType = buyType;
    }
}
