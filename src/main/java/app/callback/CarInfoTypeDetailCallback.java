/*
 * Decides after a module detail query whether to go one level deeper or return a choice. A
 * non-empty reply launches CarInfoType3DetailActivity through the activity's result launcher with
 * the title and module id. A null or empty reply instead sets RESULT_OK with them as BACK_NAME and
 * BACK_ID and finishes.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.search.carproject.act.CarInfoType3DetailActivity;
import com.search.carproject.act.CarInfoTypeDetailActivity;
import com.search.carproject.bean.CarInfoDetailBean;
import com.search.carproject.net.NetCallBack;

public final class CarInfoTypeDetailCallback extends NetCallBack<CarInfoDetailBean> {
    public final String title;
    public final CarInfoTypeDetailActivity activity;
    public final String moduleId;

    @Override
    public final void onSuccess(CarInfoDetailBean bean) {
        if (bean.getData() != null && bean.getData().size() > 0) {
            Intent intent = new Intent(this.activity, CarInfoType3DetailActivity.class);
            intent.putExtra("TITLE_TEXT", this.title);
            intent.putExtra("MODULE_ID", this.moduleId);
            // The return keeps the finishing branch from running once the deeper screen is
            // launched; its outcome comes back through activityResultLauncher.
            this.activity.activityResultLauncher.launch(intent);
            return;
        }
        // no deeper level: hand the selection back and close without the default animation
        Intent value = new Intent();
        value.putExtra("BACK_NAME", this.title);
        value.putExtra("BACK_ID", this.moduleId);
        this.activity.setResult(Activity.RESULT_OK, value);
        this.activity.finish();
        // This must follow finish to take effect. An enter animation of 0 means none, and the
        // leaving screen uses push_right_out.
        this.activity.overridePendingTransition(0, com.search.carproject.R.anim.push_right_out);
    }

    @Override
    public final void onFail(String err) {
    }

    public CarInfoTypeDetailCallback(CarInfoTypeDetailActivity carInfoTypeDetailActivity, String title, String moduleId) {
        this.activity = carInfoTypeDetailActivity;
        this.title = title;
        this.moduleId = moduleId;
    }
}
