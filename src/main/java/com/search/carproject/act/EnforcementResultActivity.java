/*
 * Shows the court-enforcement records found for one person. The name and ID card number arrive as
 * intent extras and are sent in one request, whose response goes to an EnforcementPersonCallback
 * built with this activity. The list starts out showing an empty-state hint.
 */
package com.search.carproject.act;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.search.carproject.R;
import com.search.carproject.adp.EnforcementAdapter;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.net.RetrofitClient;

import app.callback.EnforcementPersonCallback;

//被执行人 查询结果页
public class EnforcementResultActivity extends BaseActivity {

    /**
     * Set by EnforcementResultActivity_ViewBinding from R.id.rvResult, and set back to null when
     * it unbinds.
     */
    @BindView(R.id.rvResult)
    public RecyclerView mRvResult;

    /**
     * Created in initData with no items and attached to mRvResult; it is public, so any code
     * holding this activity can reach it.
     */
    public EnforcementAdapter adapter;
    public String personName;
    public String idCardNumber;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_enforcement_result;
    }

    @Override
    public final void initData() {
        titleBar.setTitleText("被执行人");
        applyTitleBarStyle();

        mRvResult.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EnforcementAdapter();
        mRvResult.setAdapter(adapter);
        // The empty hint is set during setup, before any result has been handled.
        showEmpty("暂未发现涉诉信息");
    }

    /**
     * Sends the name and ID card number that initViews, which runs first, read from the intent.
     */
    @Override
    public final void initListeners() {
        //请求服务器参数
        RetrofitClient.execute(apiService.getEnforcementResult(personName, idCardNumber), new EnforcementPersonCallback(this));
    }

    @Override
    public final void initViews() {
        // Either extra is null if the caller did not put it, and it is passed to the request as
        // read.
        personName = getIntent().getStringExtra("NAME_PERSON");
        idCardNumber = getIntent().getStringExtra("IDCARD_PERSON");
    }

    @Override
    public final void onOtherEvent(BaseMessageEvent baseMessageEvent) {

    }

    @Override
    public void normalClick(View view) {

    }

    @Override
    public void singeClick(View view) {

    }

}
