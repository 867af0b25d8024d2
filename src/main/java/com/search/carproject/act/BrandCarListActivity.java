/*
 * Shows the brand list grouped by letter, with a header of recent searches and hot brands, and
 * sends the chosen car back to its caller. initListeners flags where each section starts and ends
 * in the brand beans, builds the header, and gives one section adapter to both the side scroller
 * and the list's scroll listener. A pick returned from another screen arrives in onResultIntent.
 * It adds the parent id and name, returns the pick as JSON, puts it at the front of the saved
 * history and finishes.
 */
package com.search.carproject.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.R;
import com.search.carproject.adp.CarBrandsAdapter;
import com.search.carproject.adp.HotBrandAdapter;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.bean.BackBeanCarIds;
import com.search.carproject.bean.CarBrandsBean;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.util.GeneralUtil;
import com.search.carproject.util.SPUtils;
import com.search.carproject.widget.BubbleScroller;
import com.search.carproject.widget.LabelFlowLayout;

import app.callback.AltBrandClickListener;
import app.callback.BrandClickListener;
import app.callback.BrandListCallback;
import app.callback.BrandListScrollListener;
import app.callback.SideBarTouchListener;

import section.BrandSectionAdapter;

import java.util.ArrayList;
import java.util.List;

import flow.BrandSelectSource;

/**
 * desc   ：车型列表
 */
public class BrandCarListActivity extends BaseActivity {

    @BindView(R.id.rv_car_brands)
    public RecyclerView mRVCarBrands;
    @BindView(R.id.mBubbleScroller)
    public BubbleScroller mBubbleScroller;

    public CarBrandsAdapter mBrandAdapter;
    public HotBrandAdapter mHotBrandAdapter;
    public LabelFlowLayout historyLayout;
    /**
     * In-memory copy of the saved history, newest first; onResultIntent edits it and saves it
     * again.
     */
    public ArrayList<BackBeanCarIds> mSearchHistory;

    public LinearLayoutManager linearLayoutManager;

    public boolean mLoaded;

    @Override
    public final int getLayoutId() {
        return R.layout.car_activity_brand_car_list;
    }

    @Override
    public final void initViews() {
        titleBar.setTitleText("我的车型");
        applyTitleBarStyle();
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListeners() {
        CarBrandsBean.Data allCarBransData = GeneralUtil.INSTANCE.getAllCarBransData();
        // 设置 Title_Show 状态
        List<CarBrandsBean.Data.Brand> brandList = allCarBransData.getBrandList();

        // Gives the first brand of each letter run a section title and marks the brand before each
        // new letter as its section's last item. For letters A, A, B, items 0 and 2 get titles and
        // item 1 becomes the last of A. The final brand is not marked by this loop, and an empty
        // list skips it.
        String lastSec = null;
        for(int i = 0 ; i < brandList.size() ; i ++){
            CarBrandsBean.Data.Brand brand = brandList.get(i);
            if(lastSec == null){
                lastSec = brand.getAbbr_letter();
                brand.setShowSecTitle(true); // 第一项一定显示
                continue;
            }else{
                brand.setShowSecTitle(false);
            }

            if(!TextUtils.equals(lastSec, brand.getAbbr_letter())){
                brand.setShowSecTitle(true);
                lastSec = brand.getAbbr_letter();
                brandList.get(i - 1).setLastSecItem(true);
            }
        }

        mBrandAdapter = new CarBrandsAdapter(allCarBransData.getBrandList());

        View headerView = View.inflate(this, R.layout.car_header_broand_view_find, null);
        historyLayout = headerView.findViewById(R.id.history_tag_flow_layout);

        // Created here when absent so that onResultIntent always has a list, even when no history
        // is saved.
        if(mSearchHistory == null){
            mSearchHistory = new ArrayList<>();
        }
        // 历史纪录
        String carSearchHistory = SPUtils.INSTANCE.getCarSearchHistory();
        // When no history string is saved, the tag layout gets no adapter and mSearchHistory stays
        // empty. The parsed list is shared by the tag source and its click callback, while addAll
        // copies its entries into mSearchHistory, so later edits there don't change the shown
        // tags.
        if (!TextUtils.isEmpty(carSearchHistory)) {
            List<BackBeanCarIds> savedHistory = GeneralUtil.INSTANCE.getCarSearchHistory(carSearchHistory);

            BrandSelectSource source = new BrandSelectSource(BrandCarListActivity.this, savedHistory);
            source.onHistoryItemClick = new BrandListCallback(BrandCarListActivity.this, savedHistory);
            mSearchHistory.addAll(savedHistory);
            historyLayout.setLimitLines(2);
            historyLayout.setAdapter(source);
        }

        mBrandAdapter.addHeaderView(headerView); // 添加Header

        // 点击监听
        mBrandAdapter.setOnItemClickListener(new BrandClickListener(this));

        // 热门车型数据
        RecyclerView mRvHotBrand = headerView.findViewById(R.id.rv_hot_brand);
        // Two spans with horizontal orientation give two rows of hot brands that scroll sideways.
        mRvHotBrand.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        mHotBrandAdapter = new HotBrandAdapter(allCarBransData.getHotList());
        mRvHotBrand.setAdapter(mHotBrandAdapter);
        mHotBrandAdapter.setOnItemClickListener(new AltBrandClickListener(this));

        // sideBar 滑块
        BrandSectionAdapter brandSectionAdapter = new BrandSectionAdapter(allCarBransData.getBrandList());

        linearLayoutManager = new LinearLayoutManager(this);
        // The same section adapter goes to the scroller, its touch listener and the list's scroll
        // listener, and the scroller starts at section 0.
        mBubbleScroller.setScrollerListener(new SideBarTouchListener(this, brandSectionAdapter));
        mBubbleScroller.setSectionScrollAdapter(brandSectionAdapter);
        mRVCarBrands.setLayoutManager(linearLayoutManager);
        mRVCarBrands.setAdapter(mBrandAdapter);
        mBubbleScroller.setCurrentSection(0);
        mRVCarBrands.addOnScrollListener(new BrandListScrollListener(this, brandSectionAdapter));
    }


    @Override
    public void singeClick(View view) {

    }

    @Override
    public void normalClick(View view) {

    }

    @Override
    public final void onOtherEvent(BaseMessageEvent event) {

    }

    @Override
    public final void onResultIntent(Intent data) {
        if (data != null) {
            // 选择的车型
            String backId = data.getStringExtra("BACK_ID");
            String backName = data.getStringExtra("BACK_NAME");
            // Combines the parent brand fields with the id and name that the detail screen
            // returned under BACK_ID and BACK_NAME.
            BackBeanCarIds bean = new BackBeanCarIds(mParentName, backId, mParentId, backName);

            String backJson = GsonUtils.toJson(bean);
            Intent backIntent = new Intent();
            backIntent.putExtra("BACK_BEAN", backJson);
            setResult(RESULT_OK, backIntent);

            // Caps the history. With 10 entries nothing is dropped and the list grows to 11; with
            // 11 the last entry is removed first, so the list stays at 11. A car picked twice is
            // stored twice.
            if(mSearchHistory.size() > 10){ // 设置历史记录
                mSearchHistory.remove(mSearchHistory.size() - 1);
            }
            mSearchHistory.add(0, bean);

            SPUtils.INSTANCE.putCarSearchHistory(GsonUtils.toJson(mSearchHistory));
            finish();
        }
    }

    public String mParentId;

    public String mParentName;
}
