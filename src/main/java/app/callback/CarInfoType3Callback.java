/*
 * Hands the detail data of a reply, as it comes, to CarInfoType3DetailActivity.bindDetailList for
 * the owning screen. A failed request changes nothing.
 */
package app.callback;

import com.search.carproject.act.CarInfoType3DetailActivity;
import com.search.carproject.bean.CarInfoDetailBean;
import com.search.carproject.net.NetCallBack;

public final class CarInfoType3Callback extends NetCallBack<CarInfoDetailBean> {
    public final CarInfoType3DetailActivity activity;

    @Override
    public final void onSuccess(CarInfoDetailBean bean) {
        CarInfoType3DetailActivity.bindDetailList(this.activity, bean.getData());
    }

    @Override
    public final void onFail(String err) {
    }

    public CarInfoType3Callback(CarInfoType3DetailActivity carInfoType3DetailActivity) {
        this.activity = carInfoType3DetailActivity;
    }
}
