/*
 * Network callback for the car detail screen: on success it casts the result to CarInfoDetailBean
 * and passes that bean's data, with the activity given at construction, to the activity's static
 * populateList.
 */
package app.callback;

import com.search.carproject.act.CarInfoTypeDetailActivity;
import com.search.carproject.bean.CarInfoDetailBean;
import com.search.carproject.net.NetCallBack;

public final class CarInfoCallback extends NetCallBack {
    public final CarInfoTypeDetailActivity activity;

    public CarInfoCallback(CarInfoTypeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        CarInfoDetailBean bean = (CarInfoDetailBean) result;
        CarInfoTypeDetailActivity.populateList(activity, bean.getData());
    }

    @Override
    public void onFail(String errorMessage) {
    }
}
