package app.callback;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.ShareDialog;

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
        // Null data leaves the screen as it was, loading state included.
        if (bean.getData() != null) {
            this.activity.showContent();
            CarInfoListBean.Data data = bean.getData();
            this.activity.mTvGuoBiao.setText("国标：" + data.getEnvironmentalstandards());
            this.activity.mTvVin.setText("VIN ：" + data.getVin());
            this.activity.mTvCarName.setText("车型：" + data.getName());
            this.activity.mTextView.setText("油耗：百公里/" + data.getComfuelconsumption() + "L");
            // only rows that carry a value are shown
            ArrayList<CarInfoListBean.Data.Detail> list = new ArrayList<>();
            // getDetail() is iterated without a check, so it must be non-null whenever data is.
            for (CarInfoListBean.Data.Detail detail : data.getDetail()) {
                if (!TextUtils.isEmpty(detail.getValue())) {
                    list.add(detail);
                }
            }
            CarInfoAdapter adapter = new CarInfoAdapter(list);
            this.activity.mTvLists.setLayoutManager(new LinearLayoutManager(this.activity));
            this.activity.mTvLists.setAdapter(adapter);
            new GlideUtil(this.activity).dspImageRound(data.getLogo(), this.activity.mIvBrandLogo);
            // The share dialog is filled with this car's name, logo and VIN so sharing reflects
            // the loaded result; type 2 is set here.
            ShareDialog shareDialog = this.activity.shareDialog;
            shareDialog.name = data.getName();
            shareDialog.logo = data.getLogo();
            shareDialog.vin = data.getVin();
            shareDialog.type = 2;
        }
    }

    @Override
    public final void onFail(String s) {
    }

    public CarInfoListCallback(CarInfoListActivity carInfoListActivity) {
        this.activity = carInfoListActivity;
    }
}
