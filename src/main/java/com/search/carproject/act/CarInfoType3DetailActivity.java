/*
 * Shows a slide-in list of car models for a module id and returns the picked one to the caller.
 * initViews reads MODULE_ID and TITLE_TEXT and sets up an empty adapter, and initListeners
 * requests the details. The static bindDetailList then fills the adapter with domestic models
 * first and imported ones after, each group under its own title. Tapping a row sets RESULT_OK with
 * BACK_ID and BACK_NAME, the extras that BrandCarListActivity.onResultIntent reads. The three
 * close areas and back all finish with the slide-out animation.
 */
package com.search.carproject.act;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.search.carproject.R;
import com.search.carproject.adp.CarTypeDetail3Adapter;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.bean.CarInfoDetailBean;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.net.RetrofitClient;
import com.search.carproject.util.LogU;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.callback.CarInfoType3Callback;

import java.util.ArrayList;
import java.util.List;

public class CarInfoType3DetailActivity extends BaseActivity {

    @BindView(R.id.view_finish_click)
    public View mViewFinishClick;
    @BindView(R.id.rv_data_detail)
    public RecyclerView mRecyclerView;
    @BindView(R.id.view_left_finish)
    public View mViewLeftFinish;

    public String mModuleId;
    public CarTypeDetail3Adapter mAdapter;
    /**
     * Title for the domestic group; the imported group appends "(进口)" to it.
     */
    public String mTitleText;

    @Override
    public final int getLayoutId() {
        return R.layout.car_activity_car_info_type3;
    }

    @BindView(R.id.view_top_finish)
    public View mViewTopFinish;

    @Override
    public final void initViews() {
        hideTitleBar();
        // Removes the dimming behind the window and slides the screen in from the right.
        getWindow().setDimAmount(0f);
        applyTitleBarStyle();
        overridePendingTransition(R.anim.slide_in_right, 0);

        mModuleId = getIntent().getStringExtra("MODULE_ID");
        mTitleText = getIntent().getStringExtra("TITLE_TEXT");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CarTypeDetail3Adapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public final void initData() {

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // position indexes mAdapter.getData() directly, which is the grouped list set by
                // bindDetailList.
                CarInfoDetailBean.Data data = mAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("BACK_ID", data.getId());
                intent.putExtra("BACK_NAME", data.getName());
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(0, R.anim.slide_out_right);
            }
        });

        mViewFinishClick.setOnClickListener(this);
        mViewLeftFinish.setOnClickListener(this);
        mViewTopFinish.setOnClickListener(this);
    }

    @Override
    public final void initListeners() {
        RetrofitClient.execute(apiService.getCarInfoDetail(mModuleId), new CarInfoType3Callback(this));
    }

    @Override
    public void singeClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.view_finish_click || viewId == R.id.view_left_finish || viewId == R.id.view_top_finish) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    @Override
    public void normalClick(View view) {
    }

    @Override
    public final void onOtherEvent(BaseMessageEvent event) {

    }

    /**
     * Back uses the same finish and exit animation as the close areas instead of the default back
     * handling.
     */
    @Override
    public final void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    public static void bindDetailList(CarInfoType3DetailActivity activity, List<CarInfoDetailBean.Data> data) {
        LogU.INSTANCE.d("数据===" + GsonUtils.toJson(data));

        // A null or empty result leaves the adapter's current list untouched.
        if (data != null && data.size() > 0) {
            List<CarInfoDetailBean.Data> domestic = new ArrayList<>();
            List<CarInfoDetailBean.Data> imported = new ArrayList<>();

            for (CarInfoDetailBean.Data datum : data) {
                // Only an import value of 1 counts as imported; any other value goes to the
                // domestic group.
                if (datum.getImport() == 1) {// 是否进口
                    imported.add(datum);
                } else {
                    domestic.add(datum);
                }
            }

            // Only the first bean of each group gets a title. For A (0), B (1), C (0) the list
            // becomes A, C, B, with A titled mTitleText and B titled mTitleText plus "(进口)". The
            // other beans keep whatever title flag they already had.
            List<CarInfoDetailBean.Data> grouped = new ArrayList<>();
            if(domestic.size() > 0){
                domestic.get(0).setShowTitle(true);
                domestic.get(0).setTitle(activity.mTitleText);
                grouped.addAll(domestic);
            }
            if(imported.size() > 0){
                imported.get(0).setShowTitle(true);
                imported.get(0).setTitle(activity.mTitleText + "(进口)");
                grouped.addAll(imported);
            }

            // setList replaces the adapter's data with the grouped list.
            activity.mAdapter.setList(grouped);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
