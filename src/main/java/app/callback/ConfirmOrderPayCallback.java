/*
 * Handles the pay-order response for ConfirmOrderActivity. A failure shows the error text as a
 * short toast. A success with data serializes that data to JSON, hands it to payUtils.payMoney
 * with the activity's payMethod, stores the order number in orderId, and shows payDialog when it
 * exists.
 */
package app.callback;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.act.ConfirmOrderActivity;
import com.search.carproject.bean.LaunchPaySdkBean;
import com.search.carproject.net.NetCallBack;
import com.search.carproject.util.Tos;

public final class ConfirmOrderPayCallback extends NetCallBack<LaunchPaySdkBean> {

    public final ConfirmOrderActivity activity;

    public ConfirmOrderPayCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(String err) {
        Tos.INSTANCE.showToastShort(err);
    }

    @Override
    public final void onSuccess(LaunchPaySdkBean launchPaySdkBean) {
        // A success without data does nothing, not even a toast.
        if (launchPaySdkBean.getData() != null) {
            activity.payUtils.payMoney(GsonUtils.toJson(launchPaySdkBean.getData()), 1.0F, activity.payMethod, "提交订单");
            activity.orderId = (launchPaySdkBean.getData().getOrder_no());
            // The dialog is shown after payMoney has been called, and only if the activity has
            // one.
            if (activity.payDialog != null) {
                activity.payDialog.show();
            }
        }
    }
}
