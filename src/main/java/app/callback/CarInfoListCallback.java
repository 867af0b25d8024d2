/*
 * Fills the car info list screen from a car info reply. It sets the header texts for emission
 * standard, VIN, model and fuel use, then the detail list and the rounded brand logo. It also
 * loads this car's values into the activity's repair-record dialog. A reply without data changes
 * nothing, and a string failure is ignored.
 */
package app.callback;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.vin.RepairRecordDialog;

import com.search.carproject.act.CarInfoListActivity;
import com.search.carproject.adp.CarInfoAdapter;
import com.search.carproject.bean.CarInfoListBean;
import com.search.carproject.net.NetCallBack;
import com.search.carproject.util.GlideUtil;

import java.util.ArrayList;

public final class CarInfoListCallback extends NetCallBack<CarInfoListBean> {
    public final CarInfoListActivity activity;

    @Override
    public final void onSuccess(CarInfoListBean bean) {
        if (bean.getData() != null) {
            this.activity.showContent();
            CarInfoListBean.Data data = bean.getData();
            this.activity.mTvGuoBiao.setText("国标：" + data.getEnvironmentalstandards());
            this.activity.mTvVin.setText("VIN ：" + data.getVin());
            this.activity.mTvCarName.setText("车型：" + data.getName());
            this.activity.mTextView.setText("油耗：百公里/" + data.getComfuelconsumption() + "L");
            // only rows that carry a value are shown
            ArrayList<CarInfoListBean.Data.Detail> list = new ArrayList<>();
            // TextUtils.isEmpty treats null and zero length alike. For example, details with
            // values "A", "" and null give a one-row list holding only "A".
            for (CarInfoListBean.Data.Detail detail : data.getDetail()) {
                if (!TextUtils.isEmpty(detail.getValue())) {
                    list.add(detail);
                }
            }
            CarInfoAdapter adapter = new CarInfoAdapter(list);
            // Each successful reply sets a new layout manager and adapter, so an earlier list is
            // replaced rather than extended.
            this.activity.mTvLists.setLayoutManager(new LinearLayoutManager(this.activity));
            this.activity.mTvLists.setAdapter(adapter);
            new GlideUtil(this.activity).dspImageRound(data.getLogo(), this.activity.mIvBrandLogo);
            // The records tip shown a few seconds later is filled with this car's name, logo and
            // VIN; type 2 is the accident-records variant.
            RepairRecordDialog tipsDialog = this.activity.mDialog;
            tipsDialog.carName = data.getName();
            tipsDialog.logoUrl = data.getLogo();
            tipsDialog.vin = data.getVin();
            // The dialog only gets these fields here; showing it is left to the activity.
            tipsDialog.type = 2;
        }
    }

    @Override
    public final void onFail(String s) {
    }

    public CarInfoListCallback(CarInfoListActivity carInfoListActivity) {
        this.activity = carInfoListActivity;
    }
}
