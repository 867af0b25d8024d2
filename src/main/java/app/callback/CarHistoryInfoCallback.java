package app.callback;

import android.content.Intent;

import com.search.carproject.act.CarHistoryInfoActivity;
import com.search.carproject.act.ConfirmOrderActivity;
import com.search.carproject.bean.VINForCarBaseInfoBean;
import com.search.carproject.net.NetCallBack;
import com.search.carproject.util.Tos;

/**
 * Opens order confirmation after a VIN lookup; the VIN is kept for the error path.
 */
public final class CarHistoryInfoCallback extends NetCallBack<VINForCarBaseInfoBean> {
    public final CarHistoryInfoActivity activity;
    public final String VIN;

    @Override
    public final void onSuccess(VINForCarBaseInfoBean bean) {
        Intent intent = new Intent(this.activity, ConfirmOrderActivity.class);
        // Null data opens nothing.
        if (bean.getData() != null) CarHistoryInfoActivity.openConfirmOrder(this.activity, 1, bean.getData());
    }

    @Override
    public final void onFail(String s) {
    }

    @Override
    public final void onFail(VINForCarBaseInfoBean bean) {
        // Codes 7004 and 5001 still lead to confirmation with a Data holding only the queried VIN:
        // 7004 uses type 2 (the VIN alone), 5001 type 1 (the bean without a car name). Any other
        // code shows the server message.
        if (bean.getCode() == 5001 || bean.getCode() == 7004) {
            VINForCarBaseInfoBean.Data vinOnly = new VINForCarBaseInfoBean.Data("", "", "", 0, this.VIN, "", 0, "", "", "", "");
            CarHistoryInfoActivity.openConfirmOrder(this.activity, bean.getCode() == 7004 ? 2 : 1, vinOnly);
        } else {
            Tos.INSTANCE.showToastShort(bean.getMessage());
        }
    }

    public CarHistoryInfoCallback(CarHistoryInfoActivity carHistoryInfoActivity, String str) {
        this.activity = carHistoryInfoActivity;
        this.VIN = str;
    }
}
