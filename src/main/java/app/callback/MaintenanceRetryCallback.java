package app.callback;

import app.vin.CommonDialog;

import com.search.carproject.act.MaintenanceResultActivity;
import com.search.carproject.net.RetrofitClient;

public final class MaintenanceRetryCallback implements CommonDialog.Listener {
    public final MaintenanceResultActivity activity;

    /**
     * 全面排查 re-queries car base info for the activity's reportNo and opens order confirmation
     * with buy type 4. 不用了 does nothing.
     */
    @Override
    public final void onConfirm() {
        RetrofitClient.execute(this.activity.apiService.queryCarBaseInfo(this.activity.reportNo), new MaintenanceOrderCallback(this.activity, 4));
    }

    @Override
    public final void onCancel() {
    }

    public MaintenanceRetryCallback(MaintenanceResultActivity maintenanceResultActivity) {
        this.activity = maintenanceResultActivity;
    }
}
