package app.callback;

import com.search.carproject.act.MaintenanceResultActivity;
import com.search.carproject.bean.UrlBean;
import com.search.carproject.net.NetCallBack;

/**
 * Stores the URL from a successful request on MaintenanceResultActivity.
 */
public final class VehicleUrlCallback extends NetCallBack {
    public final MaintenanceResultActivity activity;

    public VehicleUrlCallback(MaintenanceResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object t) {
        UrlBean bean = (UrlBean) t;
        // Later reads of resultUrl see only what the last successful response set.
        activity.resultUrl = bean.getData().getUrl();
    }
}
