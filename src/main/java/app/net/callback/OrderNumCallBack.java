/*
 * Puts the order count from the response on the activity's bottom tab view, or 0 when the request
 * fails.
 */
package app.net.callback;

import com.search.carproject.MainActivity;
import com.search.carproject.bean.HomeOrderNum;
import com.search.carproject.net.NetCallBack;

public final class OrderNumCallBack extends NetCallBack<HomeOrderNum> {

    public final MainActivity activity;
    public OrderNumCallBack(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HomeOrderNum bean) {
        activity.mBottomTabView.setOrderNum(bean.getData().getNum());
    }

    @Override
    public void onFail(String msg) {
        // A count shown after an earlier success is replaced by 0 here.
        activity.mBottomTabView.setOrderNum(0);
    }

}
