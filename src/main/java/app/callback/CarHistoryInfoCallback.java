/*
 * Handles the reply to a VIN base-info query from the car history screen. Success with data opens
 * order confirmation with 1 and that data. Codes 5001 and 7004 also open it. Any other failure
 * code shows the server message in a short toast.
 */
package app.callback;

import com.search.carproject.act.CarHistoryInfoActivity;
import com.search.carproject.bean.VINForCarBaseInfoBean;
import com.search.carproject.net.NetCallBack;
import com.search.carproject.util.Tos;

public final class CarHistoryInfoCallback extends NetCallBack<VINForCarBaseInfoBean> {
    public final CarHistoryInfoActivity activity;
    public final String vin;

    @Override
    public final void onSuccess(VINForCarBaseInfoBean bean) {
        if (bean.getData() != null) CarHistoryInfoActivity.openConfirmOrder(this.activity, 1, bean.getData());
    }

    @Override
    public final void onFail(String s) {
    }

    @Override
    public final void onFail(VINForCarBaseInfoBean bean) {
        // Code 7004 passes 2 and a blank record that carries only this callback's VIN. Code 5001
        // passes 1 with null data, so the next step gets no record.
        if (bean.getCode() == 5001 || bean.getCode() == 7004) {
            if (bean.getCode() == 7004) {
                CarHistoryInfoActivity.openConfirmOrder(this.activity, 2, new VINForCarBaseInfoBean.Data("", "", "", 0, this.vin, "", 0, "", "", "", ""));
            } else {
                CarHistoryInfoActivity.openConfirmOrder(this.activity, 1, null);
            }
        } else {
            Tos.INSTANCE.showToastShort(bean.getMessage());
        }
    }

    public CarHistoryInfoCallback(CarHistoryInfoActivity carHistoryInfoActivity, String vin) {
        this.activity = carHistoryInfoActivity;
        this.vin = vin;
    }
}
