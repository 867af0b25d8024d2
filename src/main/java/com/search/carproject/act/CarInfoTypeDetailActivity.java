/*
 * Shows the sub-models of one car type in a vertical list, then passes a chosen sub-model's result
 * back to the caller. initViews reads the module id and title from the launching intent and
 * attaches an empty CarTypeDetailAdapter. initListeners requests the type detail for that module
 * id and hands the response to CarInfoCallback, and populateList fills the adapter in grouped
 * order. Tapping a row requests that row's type info through CarInfoTypeDetailCallback, and
 * onResultIntent finishes with any non-null intent as the result. Each close path shown here
 * finishes with the same slide-out-right animation.
 */
package com.search.carproject.act;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.search.carproject.R;
import com.search.carproject.adp.CarTypeDetailAdapter;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.bean.CarInfoDetailBean;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.net.RetrofitClient;

import app.callback.CarInfoCallback;
import app.callback.CarInfoTypeDetailCallback;

import java.util.ArrayList;
import java.util.List;

public class CarInfoTypeDetailActivity extends BaseActivity {

    /**
     * Created in initViews and filled by populateList; the click listener reads rows back from it
     * by position, so its list must match what is on screen.
     */
    public CarTypeDetailAdapter detailAdapter;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.viewFinishClick)
    public View mViewFinishClick;
    @BindView(R.id.viewLeftFinish)
    public View mViewLeftFinish;
    @BindView(R.id.viewTopFinish)
    public View mViewTopFinish;

    /**
     * Sent as the module id of the type-detail request in initListeners; null if the launching
     * intent has no MODULE_ID extra.
     */
    public String moduleId;
    /**
     * Heading text written into the group title rows in populateList.
     */
    public String titleText;

    @Override
    public final int getLayoutId() {
        return R.layout.act_car_info_detail;
    }


    @Override
    public final void initViews() {
        hideTitleBar();
        // A zero dim amount keeps whatever lies behind this window from being darkened.
        getWindow().setDimAmount(0f);
        applyTitleBarStyle();
        // Slides this screen in from the right; the 0 gives the outgoing screen no animation.
        overridePendingTransition(R.anim.push_right_in, 0);
        moduleId = getIntent().getStringExtra("MODULE_ID");
        titleText = getIntent().getStringExtra("TITLE_TEXT");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new CarTypeDetailAdapter();
        mRecyclerView.setAdapter(detailAdapter);
    }

    @Override
    public final void initListeners() {
        // Uses moduleId, which initViews sets, so this relies on initViews having run first.
        RetrofitClient.execute(apiService.getCarTypeDetail(moduleId), new CarInfoCallback(this));
    }

    @Override
    public final void initData() {
        detailAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current list, which is the grouped order from
            // populateList, not the order the server returned.
            CarInfoDetailBean.Data cardDetailData = detailAdapter.getData().get(position);
            String subId = cardDetailData.getId();
            String subTitle = cardDetailData.getName();
            RetrofitClient.execute(apiService.getCarTypeInfo(subId), new CarInfoTypeDetailCallback(this, subTitle, subId));
        });
        mViewFinishClick.setOnClickListener(this);
        mViewLeftFinish.setOnClickListener(this);
        mViewTopFinish.setOnClickListener(this);
    }


    @Override
    public final void onResultIntent(Intent intent) {
        // A null intent is ignored and the screen stays open.
        if (intent != null) {
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(0, R.anim.push_right_out);
        }
    }

    @Override
    public void singeClick(View v) {
        final int id = v.getId();
        // All three close views behave the same way: finish, then slide out to the right.
        if (id == R.id.viewFinishClick || id == R.id.viewLeftFinish || id == R.id.viewTopFinish) {
            finish();
            overridePendingTransition(0, R.anim.push_right_out);
        }
    }

    @Override
    public void normalClick(View v) {
    }


    @Override
    public final void onBackPressed() {
        // Closes with the same slide-out animation as the close views instead of the default back
        // handling.
        finish();
        overridePendingTransition(0, R.anim.push_right_out);
    }

    @Override
    public final void onOtherEvent(BaseMessageEvent event) {
    }


    // Domestic models come first, imported ones follow; each group is headed by a title item
    public static void populateList(CarInfoTypeDetailActivity activity, List<CarInfoDetailBean.Data> data) {
        // Null or empty data returns early and leaves the adapter's list as it was.
        if (data == null || data.size() <= 0) {
            return;
        }
        List<CarInfoDetailBean.Data> imported = new ArrayList<>();
        List<CarInfoDetailBean.Data> domestic = new ArrayList<>();
        // Only an import value of exactly 1 counts as imported; any other value goes to the
        // domestic group, and each group keeps the input order.
        for (int i = 0, size = data.size(); i < size; i++) {
            if (data.get(i).getImport() == 1) {
                imported.add(data.get(i));
            } else {
                domestic.add(data.get(i));
            }
        }
        final List<CarInfoDetailBean.Data> grouped = new ArrayList<>();
        // Example: input [A(import 0), B(import 1), C(import 0)] gives [A, C, B], with A flagged
        // as a title row showing titleText and B showing titleText plus the imported suffix; the
        // flags are set on the caller's own beans.
        if (domestic.size() > 0) {
            domestic.get(0).setShowTitle(true);
            domestic.get(0).setTitle(activity.titleText);
            grouped.addAll(domestic);
        }
        if (imported.size() > 0) {
            imported.get(0).setShowTitle(true);
            imported.get(0).setTitle(activity.titleText + "(进口)");
            grouped.addAll(imported);
        }
        activity.detailAdapter.setList(grouped);
    }
}
