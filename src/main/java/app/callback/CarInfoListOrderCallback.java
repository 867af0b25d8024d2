/*
 * Opens ConfirmOrderActivity after a base-info query started from the car info list. The buy type
 * given at construction is always passed under CONFIRM_ORDER_BUY_TYPE. The reply data goes under
 * ACT_ACT_BEAN as JSON only when present. A failure shows its message as a short toast.
 */
package app.callback;

import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.act.CarInfoListActivity;
import com.search.carproject.act.ConfirmOrderActivity;
import com.search.carproject.bean.VINForCarBaseInfoBean;
import com.search.carproject.net.NetCallBack;
import com.search.carproject.util.Tos;

public final class CarInfoListOrderCallback extends NetCallBack<VINForCarBaseInfoBean> {
    public final int buyType;
    public final CarInfoListActivity activity;

    @Override
    public final void onSuccess(VINForCarBaseInfoBean bean) {
        // The intent is built before the check so both branches share it. With null data the next
        // screen receives only the buy type.
        Intent paramsIntent = new Intent(this.activity, ConfirmOrderActivity.class);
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

    public CarInfoListOrderCallback(CarInfoListActivity carInfoListActivity, int buyType) {
        this.activity = carInfoListActivity;
        this.buyType = buyType;
    }
}
