/*
 * Shows the user's orders in five tabs, each an OrderListFragment told which order group to list
 * through its pageNum. initData builds the fragments and the titles in matching order. It puts the
 * titles in a CommonNavigator inside the MagicIndicator and the fragments in the ViewPager. Page
 * changes are forwarded to the indicator so the tab and the page stay in step. It also registers
 * the AnmiFackBuyView as a lifecycle observer of this activity.
 */
package com.search.carproject.act;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.search.carproject.R;
import com.search.carproject.adp.FragmentAdapter;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.frm.OrderListFragment;
import com.search.carproject.widget.AnmiFackBuyView;

import indicator.MagicIndicatorPageListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 我的订单页
 * 全部、待付款、待上传、查询中、查询完成
 */
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.order_view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.animFackBuy)
    public AnmiFackBuyView anmiFackBuyView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public final void initData() {
        titleBar.setTitleText("我的订单");
        titleBar.setTitleBarColorType(2);
        setStatusBarVisible(true);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBlue));
        ArrayList<String> mDataList = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Tab position and pageNum differ: the five tabs use 0, 1, 6, 2 and 3, so the third tab
        // sends 6 and the position must not be used as pageNum. A new tab needs a fragment and a
        // title at the same index.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                OrderListFragment fragment = new OrderListFragment();
                fragment.pageNum = 0;
                fragmentList.add(fragment);
                mDataList.add("全部");
            } else if (i == 1) {
                OrderListFragment fragment = new OrderListFragment();
                fragment.pageNum = 1;
                fragmentList.add(fragment);
                mDataList.add("待付款");
            } else if (i == 2) {
                OrderListFragment fragment = new OrderListFragment();
                fragment.pageNum = 6;
                fragmentList.add(fragment);
                mDataList.add("待上传");
            } else if (i == 3) {
                OrderListFragment fragment = new OrderListFragment();
                fragment.pageNum = 2;
                fragmentList.add(fragment);
                mDataList.add("查询中");
            } else if (i == 4) {
                OrderListFragment fragment = new OrderListFragment();
                fragment.pageNum = 3;
                fragmentList.add(fragment);
                mDataList.add("查询完成");
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        // Titles come from mDataList, so their order must match fragmentList for each tab to show
        // its own page.
        commonNavigator.setAdapter(new OrderListTabAdapter(this, mDataList));
        mMagicIndicator.setNavigator(commonNavigator);
        // Without this listener, swiping the pager would not move the tab indicator.
        mViewPager.addOnPageChangeListener(new MagicIndicatorPageListener(mMagicIndicator));
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        // Registering here makes the view receive this activity's lifecycle events for as long as
        // the activity lives.
        getLifecycle().addObserver(anmiFackBuyView);
    }

    /**
     * Nothing is wired here; all setup for this page happens in initData.
     */
    @Override
    public final void initListeners() {
    }

    @Override
    public final void initViews() {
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
