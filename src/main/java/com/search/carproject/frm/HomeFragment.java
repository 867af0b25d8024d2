/*
 * Runs the home screen, which shows 92, 95 and 98 fuel prices with their change against the
 * previous prices. The grid of eight query entries opens CarHistoryInfoActivity with extras that
 * select the query. initData first shows any cached price data from disk, then builds the grid
 * adapter. initViews and handleMessage request fresh prices over the network through OilCallback,
 * which is handed this fragment. initListeners needs homeItemAdapter, so it only works after
 * initData has created it. homeItems is both the adapter's list and the lookup for item clicks, so
 * the two are always replaced together.
 */
package com.search.carproject.frm;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import callback.OilCallback;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.search.carproject.R;
import com.search.carproject.act.CarHistoryInfoActivity;
import com.search.carproject.act.EnforcementActivity;
import com.search.carproject.adp.HomeItemAdapter;
import com.search.carproject.base.BaseFragment;
import com.search.carproject.bean.HomeItemBean;
import com.search.carproject.bean.OilBean;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.net.RetrofitClient;
import com.search.carproject.util.GeneralUtil;
import com.search.carproject.util.GlideUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import popup.BasePopup;
import popup.GuidePopup;

/**
 * 主页 首页
 *
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.tvOil92Price)
    public TextView mTvOil92Price;
    @BindView(R.id.tvOil95Price)
    public TextView mTvOil95Price;
    @BindView(R.id.tvOil98Price)
    public TextView mTvOil98Price;
    @BindView(R.id.tvUpdateTime)
    public TextView mTvUpdateTime;
    @BindView(R.id.viewWeiBaoClick)
    public View mViewWeiBaoClick;
    @BindView(R.id.viewCarBornInfoClick)
    public View mViewCarBornInfoClick;
    @BindView(R.id.viewAccidentRecordClick)
    public View mViewAccidentRecordClick;
    @BindView(R.id.rvHomeItems)
    public RecyclerView mRvHomeItems;
    @BindView(R.id.viewChangeOriCityClick)
    public View mViewChangeOriCityClick;

    /**
     * The click handler reads homeItems by adapter position, so it must be the same list the
     * adapter shows.
     */
    public ArrayList<HomeItemBean> homeItems;
    public HomeItemAdapter homeItemAdapter;

    /**
     * The city picker opened from the city view; while null, that click does nothing.
     */
    public GuidePopup guidePopup;

    @BindView(R.id.tvOriCity)
    public TextView mTvOriCity;
    @BindView(R.id.ivOil92Arise)
    public ImageView mIvOil92Arise;
    @BindView(R.id.tvOil92Arise)
    public TextView mTvOil92Arise;
    @BindView(R.id.ivOil95Arise)
    public ImageView mIvOil95Arise;
    @BindView(R.id.tvOil95Arise)
    public TextView mTvOil95Arise;
    @BindView(R.id.ivOil98Arise)
    public ImageView mIvOil98Arise;
    @BindView(R.id.tvOil98Arise)
    public TextView mTvOil98Arise;
    @BindView(R.id.tvNextChangeOilDate)
    public TextView mTvNextChangeOilDate;
    @BindView(R.id.bannerImage)
    public ImageView mBannerImage;

    /**
     * Always returns eight items, the first four with 1 as the third argument and the last four
     * with 2. Their order fixes the positions used in the click analytics event names.
     */
    public static ArrayList<HomeItemBean> buildHomeItems() {
        ArrayList<HomeItemBean> homeItems = new ArrayList<>();
        homeItems.add(new HomeItemBean("查维保记录", R.mipmap.home_weiying_icon, 1));
        homeItems.add(new HomeItemBean("查出险记录", R.mipmap.home_chuxian_icon, 1));
        homeItems.add(new HomeItemBean("查事故记录", R.mipmap.home_shigu_icon, 1));
        homeItems.add(new HomeItemBean("历史车况", R.mipmap.home_history_icon, 1));
        homeItems.add(new HomeItemBean("新能源车况", R.mipmap.home_new_energy_icon, 2));
        homeItems.add(new HomeItemBean("电池报告", R.mipmap.home_battery_icon, 2));
        homeItems.add(new HomeItemBean("异常里程", R.mipmap.home_milage_icon, 2));
        homeItems.add(new HomeItemBean("车型识别", R.mipmap.home_discern_icon, 2));
        return homeItems;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.frm_home;
    }

    /**
     * Any message re-requests prices; msg.what is not inspected.
     */
    @Override
    public final void handleMessage(Message msg) {
        RetrofitClient.execute(apiService.getOilPrice(), new OilCallback(this));
    }


    @Override
    public final void initData() {
        // Cached price JSON under "HOME_BEAN_CACHE" is shown at once; a missing or empty entry
        // skips this and leaves the views unchanged until data arrives.
        String cacheItem = CacheDiskStaticUtils.getString("HOME_BEAN_CACHE");
        if (!TextUtils.isEmpty(cacheItem)) {
            showOilData(GsonUtils.fromJson(cacheItem, OilBean.Data.class));
        }

        // Four columns, so the eight items form two rows.
        mRvHomeItems.setLayoutManager(new GridLayoutManager(activity, 4));
        homeItems = buildHomeItems();
        homeItemAdapter = new HomeItemAdapter(homeItems);
        mRvHomeItems.setAdapter(homeItemAdapter);
    }

    @Override
    public final void initViews() {
        RetrofitClient.execute(
                apiService.getOilPrice(),
                new OilCallback(this)
        );
    }

    @Override
    public final void onOtherEvent(BaseMessageEvent mBaseMessageEvent) {
    }

    @Override
    public final void initListeners() {
        mViewWeiBaoClick.setOnClickListener(this);
        mViewCarBornInfoClick.setOnClickListener(this);
        mViewAccidentRecordClick.setOnClickListener(this);
        mViewChangeOriCityClick.setOnClickListener(this);
        homeItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HomeItemBean bean = homeItems.get(position);
                // Dispatch is by title text, so each case must match a title in buildHomeItems
                // exactly. A title with no case opens nothing, yet the analytics event below is
                // still sent.
                switch (bean.getTitle()) {
                    case "查出险记录":
                        // Arguments are (title, orderbuyType, showType, fromHome); for example
                        // "查出险记录" sends 2, 1, 3.
                        openCarHistory(bean.getTitle(), 2, 1, 3);
                        break;
                    case "查维保记录":
                        openCarHistory(bean.getTitle(), 1, 1, 2);
                        break;
                    case "历史车况":
                        openCarHistory(bean.getTitle(), 4, 1, 5);
                        break;
                    case "电池报告":
                        openCarHistory(bean.getTitle(), 5, 1, 7);
                        break;
                    case "新能源车况":
                        openCarHistory(bean.getTitle(), 4, 1, 6);
                        break;
                    case "查事故记录":
                        openCarHistory(bean.getTitle(), 1, 1, 4);
                        break;
                    case "异常里程":
                        openCarHistory(bean.getTitle(), 1, 1, 0);
                        break;
                    case "车型识别":
                        // Unlike the other items, this one sets JUMP_TYPE 2 and none of the order,
                        // show or from-home extras.
                        Intent intent = new Intent(activity, CarHistoryInfoActivity.class);
                        intent.putExtra("TITLE_TEXT", "车型识别");
                        intent.putExtra("JUMP_TYPE", 2);
                        startActivity(intent);
                        break;
                    case "涉诉排查":
                        startActivity(new Intent(activity, EnforcementActivity.class));
                }
                // The event name ends with the position; for example "历史车况" at position 3 gives
                // "home_8_items_click_3".
                GeneralUtil.INSTANCE.onUMengClickEvent(activity, "home_8_items_click_" + position);
            }
        });
    }

    @Override
    public final void normalClick(View v) {

    }

    /**
     * The intent is built before the switch. Only the accident-record case and ids without a case
     * reach startActivity at the end; every other case returns first. An id without a case
     * therefore opens the activity with no extras.
     */
    @Override
    public final void singeClick(View v) {
        Intent intent = new Intent(activity, CarHistoryInfoActivity.class);
        switch (v.getId()) {
            case R.id.viewAccidentRecordClick:
                intent.putExtra("TITLE_TEXT", "车辆出厂信息查询");
                intent.putExtra("JUMP_TYPE", 2);
                GeneralUtil.INSTANCE.onUMengClickEvent(activity, "click_home_3");
                break;
            case R.id.viewCarBornInfoClick:
                // Uses showType 2, whereas the grid items send 1.
                openCarHistory("车牌号查维保", 1, 2, 0);
                GeneralUtil.INSTANCE.onUMengClickEvent(activity, "click_home_4");
                return;
            case R.id.viewChangeOriCityClick: {
                BasePopup popup = guidePopup;
                if (popup != null) {
                    // Show the picker only when it is neither attached nor already showing
                    if (!(popup.rootView.getParent() != null || popup.showing)) {
                        // showing is set before the view is attached, so a second tap during the
                        // in-animation fails the check above.
                        popup.showing = true;
                        popup.options.decorView.addView(popup.rootView);
                        popup.contentContainer.startAnimation(popup.inAnimation);
                        popup.rootView.requestFocus();
                    }
                }
                return;
            }
            case R.id.viewWeiBaoClick:
                openCarHistory("车牌号查出险", 2, 2, 0);
                GeneralUtil.INSTANCE.onUMengClickEvent(activity, "click_home_2");
                return;
        }
        startActivity(intent);
    }


    /**
     * Every caller gets the same four extras; the receiving activity reads them by these keys.
     */
    public final void openCarHistory(String title, int orderbuyType, int showType, int fromHome) {
        Intent intent = new Intent(activity, CarHistoryInfoActivity.class);
        intent.putExtra("TITLE_TEXT", title);
        intent.putExtra("CONFIRM_ORDER_BUY_TYPE", orderbuyType);
        intent.putExtra("SHOW_TYPE", showType);
        intent.putExtra("FROM_HOME", fromHome);
        startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The popup may never have been created, so it is dismissed only when present.
        if (guidePopup != null) {
            guidePopup.dismiss();
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only the counts are compared. buildHomeItems always returns eight items, so the list
            // is rebuilt only when homeItems holds a different number; equal counts with different
            // contents are kept.
            if (homeItems.size() != buildHomeItems().size()) {
                homeItems = buildHomeItems();
                homeItemAdapter.setList(homeItems);
            }
        }
    }

    /**
     * Shows today's prices and the change against the previous prices.
     */
    public final void updatePrices(
            float todayOil_92, float todayOil_95, float todayOil_98,
            float lastDayOil_92, float lastDayOil_95, float lastDayOil_98,
            String ori_city) {
        // Prices are shown as String.valueOf(float) gives them, for example 7.5f as "7.5".
        mTvOil92Price.setText(String.valueOf(todayOil_92));
        mTvOil95Price.setText(String.valueOf(todayOil_95));
        mTvOil98Price.setText(String.valueOf(todayOil_98));

        // Each float is widened to double before BigDecimal takes it, so binary error remains. For
        // example, today 7.5 and previously 7.2 gives a difference of about 0.3, not exactly 0.3.
        float oil_92_data = BigDecimal.valueOf(todayOil_92).subtract(BigDecimal.valueOf(lastDayOil_92)).floatValue();
        float oil_95_data = BigDecimal.valueOf(todayOil_95).subtract(BigDecimal.valueOf(lastDayOil_95)).floatValue();
        float oil_98_data = BigDecimal.valueOf(todayOil_98).subtract(BigDecimal.valueOf(lastDayOil_98)).floatValue();

        mTvOriCity.setText(ori_city);
        // A zero difference takes the else branch, so an unchanged price shows the down arrow and
        // fall colour. Rises read "  + x元"; in the fall branch any "-" in the formatted text
        // becomes "  - ", so "-0.12" shows as "  - 0.12元".
        if (oil_92_data > 0) {
            mIvOil92Arise.setBackgroundResource(R.mipmap.home_arrow_up_icon);
            String oil92Data = GeneralUtil.INSTANCE.getFloatD22(oil_92_data);
            mTvOil92Arise.setText("  + " + oil92Data + "元");
            mTvOil92Arise.setTextColor(ContextCompat.getColor(activity, R.color.colorPriceRise));
        } else {
            mIvOil92Arise.setBackgroundResource(R.mipmap.home_arrow_down_icon);
            String oil92Data = GeneralUtil.INSTANCE.getFloatD22(oil_92_data);
            mTvOil92Arise.setText(oil92Data.replace("-", "  - ") + "元");
            mTvOil92Arise.setTextColor(ContextCompat.getColor(activity, R.color.colorPriceFall));
        }

        if (oil_95_data > 0) {
            mIvOil95Arise.setBackgroundResource(R.mipmap.home_arrow_up_icon);
            String oil95Data = GeneralUtil.INSTANCE.getFloatD22(oil_95_data);
            mTvOil95Arise.setText("  + " + oil95Data + "元");
            mTvOil95Arise.setTextColor(ContextCompat.getColor(activity, R.color.colorPriceRise));
        } else {
            String oil95Data = GeneralUtil.INSTANCE.getFloatD22(oil_95_data);
            mIvOil95Arise.setBackgroundResource(R.mipmap.home_arrow_down_icon);
            mTvOil95Arise.setText(oil95Data.replace("-", "  - ") + "元");
            mTvOil95Arise.setTextColor(ContextCompat.getColor(activity, R.color.colorPriceFall));
        }

        if (oil_98_data > 0) {
            mIvOil98Arise.setBackgroundResource(R.mipmap.home_arrow_up_icon);
            String oil98Data = GeneralUtil.INSTANCE.getFloatD22(oil_98_data);
            mTvOil98Arise.setText("  + " + oil98Data + "元");
            mTvOil98Arise.setTextColor(ContextCompat.getColor(activity, R.color.colorPriceRise));
        } else {
            mIvOil98Arise.setBackgroundResource(R.mipmap.home_arrow_down_icon);
            String oil98Data = GeneralUtil.INSTANCE.getFloatD22(oil_98_data);
            mTvOil98Arise.setText(oil98Data.replace("-", "  - ") + "元");
            mTvOil98Arise.setTextColor(ContextCompat.getColor(activity, R.color.colorPriceFall));
        }
    }

    /**
     * Serves both the cached path in initData and callers with fresh data. The banner is loaded
     * only for a non-empty URL; otherwise the current banner image is kept.
     */
    public final void showOilData(OilBean.Data data) {
        mTvUpdateTime.setText(data.getDate() + "已更新");
        updatePrices(data.getOil_92(), data.getOil_95(), data.getOil_98(), data.getOil_92_last(),
                data.getOil_95_last(), data.getOil_98_last(), data.getProvince());

        mTvNextChangeOilDate.setText("预计下次调价时间" + data.getNext_oil_date());
        if (!TextUtils.isEmpty(data.getBanner_url())) {
            GlideUtil mGlideUtil = new GlideUtil(activity);
            mGlideUtil.dspImage(data.getBanner_url(), mBannerImage);
        }
    }
}
