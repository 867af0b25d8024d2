/*
 * Shows factory information for the VIN passed in the intent and offers four click areas that
 * place orders for that VIN. initViews reads the VIN and builds the tip dialog, initData wires the
 * click areas and the dialog's cancel action, and initListeners requests the list. On the first
 * resume a delayed message 32 is queued. When it arrives, handleMessage2 shows the dialog only if
 * the saved preference allows it.
 */
package com.search.carproject.act;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.search.carproject.R;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.net.RetrofitClient;
import com.search.carproject.util.SPUtils;

import app.callback.CarInfoListCallback;
import app.callback.CarInfoListOrderCallback;

import app.vin.RepairRecordDialog;

public class CarInfoListActivity extends BaseActivity {

    @BindView(R.id.tv_vin)
    public TextView mTvVin;
    @BindView(R.id.textView)
    public TextView mTextView;
    @BindView(R.id.tv_car_name)
    public TextView mTvCarName;
    @BindView(R.id.tv_guo_biao)
    public TextView mTvGuoBiao;
    @BindView(R.id.tv_lists)
    public RecyclerView mTvLists;
    @BindView(R.id.iv_brand_logo)
    public ImageView mIvBrandLogo;
    @BindView(R.id.view_click1)
    public View mViewClick1;
    @BindView(R.id.view_click2)
    public View mViewClick2;
    @BindView(R.id.view_click3)
    public View mViewClick3;
    @BindView(R.id.view_click4)
    public View mViewClick4;


    public String mVinCode;
    /**
     * Created once in initViews and dismissed in onDestroy. initData sets its listener, so
     * initViews must run first.
     */
    public RepairRecordDialog mDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.car_activity_car_info_list;
    }

    @Override
    public final void initViews() {
        titleBar.setTitleText("出厂信息");
        mVinCode = getIntent().getStringExtra("VIN_CODE");
        applyTitleBarStyle();

        showEmpty("数据查询中，请稍后。。。");

        mDialog = new RepairRecordDialog(CarInfoListActivity.this);
    }

    @Override
    public final void initData() {
        mViewClick1.setOnClickListener(this);
        mViewClick2.setOnClickListener(this);
        mViewClick3.setOnClickListener(this);
        mViewClick4.setOnClickListener(this);


        // 弹窗
        mDialog.listener = new RepairRecordDialog.Listener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

                RetrofitClient.execute(apiService.createOrder(mVinCode), new CarInfoListOrderCallback(CarInfoListActivity.this, 2));
                mDialog.dismiss();
            }
        };
    }

    @Override
    public final void initListeners() {
        // 获取数据
        RetrofitClient.execute(apiService.getCarInfoList(mVinCode), new CarInfoListCallback(this));
    }


    @Override
    public void singeClick(View view) {
        int viewId = view.getId();

        // Area 2 passes 1 to the order callback and the other three pass 2; any other id is
        // ignored.
        switch (viewId){
            case R.id.view_click1 :
            case R.id.view_click3 :
            case R.id.view_click4 :
                RetrofitClient.execute(apiService.createOrder(mVinCode), new CarInfoListOrderCallback(this ,2));
                break;

            case R.id.view_click2 :
                RetrofitClient.execute(apiService.createOrder(mVinCode), new CarInfoListOrderCallback(this, 1));
                break;
        }
    }

    @Override
    public void normalClick(View view) {
    }

    @Override
    public final void onOtherEvent(BaseMessageEvent event) {

    }


    public boolean mFirstResume = true;

    @Override
    public final void onResume() {
        super.onResume();
        // The flag stops later resumes, such as returning from another screen, from queueing the
        // message again. The message is queued at most once per activity instance, 4000 ms after
        // the first resume.
        if(mFirstResume){
            handler.sendEmptyMessageDelayed(32, 4 * 1000);
            mFirstResume = false;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mDialog.dismiss();
    }

    @Override
    public final void handleMessage2(Message msg) {
        if(msg.what == 32){
            // 是否显示
            boolean showTipsDialog = SPUtils.INSTANCE.getShowTipsDialog();
            // With the preference off, the delayed message is consumed without showing anything.
            if(showTipsDialog){
                mDialog.show();
            }
        }
    }
}
