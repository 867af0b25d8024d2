/*
 * Hosts a lawsuit check with two tabs, one for a person and one for a company. initListeners
 * builds the fragments and their tab titles in matching order. It gives the titles to a
 * CommonNavigator inside the MagicIndicator and the fragments to the ViewPager. Page changes from
 * the pager are forwarded to the indicator, so the tab and the page stay in step.
 */
package com.search.carproject.act;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.search.carproject.R;
import com.search.carproject.adp.FragmentAdapter;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.frm.LegalCompanyFragment;
import com.search.carproject.frm.LegalPersonFragment;

import indicator.MagicIndicatorPageListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

//法人或公司：涉诉排查
public class LegalPersonOrCompanyActivity extends BaseActivity {

    @BindView(R.id.mMagicIndicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_legal_person_company;
    }

    @Override
    public final void initData() {
        titleBar.setTitleText("涉诉排查");
        applyTitleBarStyle();
    }

    @Override
    public final void initListeners() {
        ArrayList<String> mDataList = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        // Index 0 adds the person fragment and index 1 the company fragment, so position i in both
        // lists holds a page and its title. A new tab must be added to both lists at the same
        // index.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                fragmentList.add(new LegalPersonFragment());
                mDataList.add("查个人");
            } else if (i == 1) {
                fragmentList.add(new LegalCompanyFragment());
                mDataList.add("查企业");
            }
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A pivot of 0.8 sets where the selected tab is scrolled to, as a fraction of the tab
        // strip's width.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new LegalPersonTabAdapter(this, mDataList));
        mMagicIndicator.setNavigator(commonNavigator);
        // Without this listener, swiping the pager would not move the tab indicator.
        mViewPager.addOnPageChangeListener(new MagicIndicatorPageListener(mMagicIndicator));
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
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
