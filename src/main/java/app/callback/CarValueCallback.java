/*
 * Handles a used-car value response for the value screen by showing its content and info group,
 * storing the returned data on the activity and preselecting grade "A".
 */
package app.callback;

import android.view.View;

import com.search.carproject.act.CarValueActivity;
import com.search.carproject.bean.SecondHandsValue;
import com.search.carproject.net.NetCallBack;

public final class CarValueCallback extends NetCallBack {
    public final CarValueActivity activity;

    public CarValueCallback(CarValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        SecondHandsValue value = (SecondHandsValue) result;
        // A null data object or an msrp of -1 leaves the screen as it was.
        if (value.getData() != null && value.getData().getMsrp() != -1L) {
            activity.showContent();
            activity.mGroupHasInfo.setVisibility(View.VISIBLE);
            activity.valueData = value.getData();
            activity.selectGrade("A");
        }
    }

    @Override
    public void onFail(String errorMessage) {
    }
}
