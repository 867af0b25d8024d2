/*
 * Shows a used-car valuation report: header details of the car, and a price and percentage for one
 * condition grade under either a sell tab or a buy tab. initViews parses a CarValueBean from JSON
 * in the launching intent and fills the header. initListeners sends the valuation request built
 * from that same bean to CarValueCallback, and the clicks wired in initData call switchTab and
 * selectGrade. Those two share currentTab, currentGrade and valueData: selectGrade reads the sell
 * or buy list that currentTab picks, so valueData must be set before any tab or grade is tapped.
 */
package com.search.carproject.act;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.search.carproject.R;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.bean.CarValueBean;
import com.search.carproject.bean.SecondHandsValue;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.net.RetrofitClient;
import com.search.carproject.util.GeneralUtil;

import java.util.HashMap;
import java.util.List;

import app.callback.CarValueCallback;

public class CarValueActivity extends BaseActivity {

    @BindView(R.id.fmMaiche)
    public FrameLayout mFmMaiche;
    @BindView(R.id.fmShouche)
    public FrameLayout mFmShouche;
    @BindView(R.id.tvMainche)
    public TextView mTvMainche;
    @BindView(R.id.tvShouche)
    public TextView mTvShouche;
    @BindView(R.id.groupHasInfo)
    public Group mGroupHasInfo;

    @BindView(R.id.tvCarName)
    public TextView mTvCarName;
    @BindView(R.id.tvSPTime)
    public TextView mTvSPTime;
    @BindView(R.id.tvDrivingMiles)
    public TextView mTvDrivingMiles;
    @BindView(R.id.tvCity)
    public TextView mTvCity;
    @BindView(R.id.tvPrice)
    public TextView mTvPrice;
    @BindView(R.id.tvPricePercent)
    public TextView mTvPricePercent;

    @BindView(R.id.tvGradeA)
    public TextView mTvGradeA;
    @BindView(R.id.tvGradeB)
    public TextView mTvGradeB;
    @BindView(R.id.tvGradeC)
    public TextView mTvGradeC;

    /**
     * Height for the unselected tab, captured from mFmShouche the first time tab 2 is enlarged; 0
     * means not yet captured.
     */
    public int originalHeight = 0;
    /**
     * 1 selects the sell valuations and 2 the buy valuations; starts at 1.
     */
    public int currentTab = 1;
    /**
     * Last selected grade; switchTab reapplies it so the price shown follows the newly chosen tab.
     */
    public String currentGrade = "A";
    /**
     * Not assigned in this class; selectGrade dereferences it, so it must hold the valuation
     * result before any tab or grade click.
     */
    public SecondHandsValue.Data valueData;

    /**
     * Null when the intent carries no PARAMES_BEAN JSON; then the header stays unfilled and no
     * request is sent.
     */
    public CarValueBean carValueBean;

    @Override
    public final int getLayoutId() {
        return R.layout.act_car_value;
    }


    @Override
    public final void initViews() {
        titleBar.setTitleText("车价报告");
        applyTitleBarStyle();
        String json = getIntent().getStringExtra("PARAMES_BEAN");
        // An empty or missing extra skips parsing, leaving carValueBean null.
        if (!TextUtils.isEmpty(json)) {
            carValueBean = GsonUtils.fromJson(json, CarValueBean.class);
            mTvCarName.setText(carValueBean.getCarName());
            mTvSPTime.setText("上牌时间：" + carValueBean.getPaiTime());
            mTvDrivingMiles.setText("行驶里程：" + carValueBean.getMileWan() + "公里");
            mTvCity.setText("上牌城市：" + carValueBean.getCityName());
        }
        showEmpty(null);
    }

    @Override
    public final void initListeners() {
        // Without a bean there are no request parameters, so no request is made.
        if (carValueBean != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("city_id", carValueBean.getCityId());
            params.put("car_type", carValueBean.getCarTypeId());
            params.put("mileage", carValueBean.getDrivingMiles());
            params.put("reg_time", carValueBean.getLicenseTime());
            // The boolean is sent as 1 or 0.
            params.put("is_4s", carValueBean.is4s() ? 1 : 0);
            // color_id is only sent when a colour id is present, while every other key is always
            // put, even when its value is null.
            if (!TextUtils.isEmpty(carValueBean.getColorId())) {
                params.put("color_id", carValueBean.getColorId());
            }
            RetrofitClient.execute(apiService.getCarValue(params), new CarValueCallback(this));
        }
    }

    @Override
    public final void initData() {
        mFmMaiche.setOnClickListener(this);
        mFmShouche.setOnClickListener(this);
        mTvGradeA.setOnClickListener(this);
        mTvGradeB.setOnClickListener(this);
        mTvGradeC.setOnClickListener(this);
    }

    @Override
    public void singeClick(View v) {

    }

    @Override
    public void normalClick(View v) {
        final int id = v.getId();
        if (id == R.id.fmMaiche) { //卖车
            switchTab(1);
        } else if (id == R.id.fmShouche) { //收车
            switchTab(2);
        } else if (id == R.id.tvGradeA) {
            selectGrade("A");
        } else if (id == R.id.tvGradeB) {
            selectGrade("B");
        } else if (id == R.id.tvGradeC) {
            selectGrade("C");
        }
    }

    public final void switchTab(int tab) {
        // Tapping the tab that is already selected does nothing; since currentTab starts at 1,
        // this also keeps tab 1's branch from running before originalHeight has been captured.
        if (tab == currentTab) return;
        currentTab = tab;
        // The selected tab fills the row height with weight 0.55, and the other returns to
        // originalHeight with weight 0.45.
        if (tab == 1) {
            mFmMaiche.setBackgroundResource(R.drawable.bg_btn1_left_checked);
            mFmShouche.setBackgroundResource(R.drawable.bg_car_value_uncheck_right);
            mTvMainche.setTextColor(ContextCompat.getColor(this, R.color.white));
            mTvShouche.setTextColor(ContextCompat.getColor(this, R.color.color_3289ff));
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mFmMaiche.getLayoutParams();
            params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params1.weight = 0.55f;
            mFmMaiche.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mFmShouche.getLayoutParams();
            params2.height = originalHeight;
            params2.weight = 0.45f;
            mFmShouche.setLayoutParams(params2);
            // Refreshes price, percentage and grade styling from the sell list for the kept grade.
            selectGrade(currentGrade);
        } else {
            mFmMaiche.setBackgroundResource(R.drawable.bg_car_value_uncheck_left);
            mFmShouche.setBackgroundResource(R.drawable.bg_btn1_left_checked);
            mTvMainche.setTextColor(ContextCompat.getColor(this, R.color.color_3289ff));
            mTvShouche.setTextColor(ContextCompat.getColor(this, R.color.white));
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mFmShouche.getLayoutParams();
            // remember the unselected tab height the first time it is enlarged
            if (originalHeight == 0) {
                originalHeight = params2.height;
            }
            params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params2.weight = 0.55f;
            mFmShouche.setLayoutParams(params2);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mFmMaiche.getLayoutParams();
            params1.height = originalHeight;
            params1.weight = 0.45f;
            mFmMaiche.setLayoutParams(params1);
            selectGrade(currentGrade);
        }
    }

    public final void selectGrade(String grade) {
        // Both stay null when no entry matches the grade, so the price views end up empty.
        String price = null;
        String pricePercent = null;
        if (currentTab == 1) {
            List<SecondHandsValue.Data.SellValuate> gradeDatas = valueData.getSellValuates();
            // If several entries share the grade, the last match wins.
            for (SecondHandsValue.Data.SellValuate gradeData : gradeDatas) {
                if (TextUtils.equals(gradeData.getCondGrade(), grade)) {
                    // Only the first value and the first percentage of a matching entry are shown;
                    // a first value of 85000 displays as 85000.00.
                    if (ObjectUtils.isNotEmpty(gradeData.getValues())) {
                        //卖车
                        price = gradeData.getValues().get(0) + ".00";
                    }
                    if (ObjectUtils.isNotEmpty(gradeData.getValuePcts())) {
                        pricePercent = GeneralUtil.INSTANCE.percentFomate(gradeData.getValuePcts().get(0)) + "%";
                    }
                }
            }
        } else {
            // Same lookup as above, run against the buy list.
            List<SecondHandsValue.Data.BuyValuate> gradeDatas = valueData.getBuyValuates();
            for (SecondHandsValue.Data.BuyValuate gradeData : gradeDatas) {
                if (TextUtils.equals(gradeData.getCondGrade(), grade)) {
                    if (ObjectUtils.isNotEmpty(gradeData.getValues())) {
                        price = gradeData.getValues().get(0) + ".00";
                    }
                    if (ObjectUtils.isNotEmpty(gradeData.getValuePcts())) {
                        pricePercent = GeneralUtil.INSTANCE.percentFomate(gradeData.getValuePcts().get(0)) + "%";
                    }
                }
            }
        }
        mTvPrice.setText(price);
        mTvPricePercent.setText(pricePercent);

        // Stored even if it is not A, B or C; such a grade matches no case below and leaves the
        // grade styling unchanged.
        currentGrade = grade;
        // The chosen grade gets color_3289ff text and the checked background, and the other two
        // get color_555555 text and the unchecked background.
        switch (grade) {
            case "A":
                mTvGradeA.setTextColor(ContextCompat.getColor(this, R.color.color_3289ff));
                mTvGradeB.setTextColor(ContextCompat.getColor(this, R.color.color_555555));
                mTvGradeC.setTextColor(ContextCompat.getColor(this, R.color.color_555555));
                mTvGradeA.setBackgroundResource(R.drawable.bg_car_value_grade_checked);
                mTvGradeB.setBackgroundResource(R.drawable.bg_car_value_grade_uncheck);
                mTvGradeC.setBackgroundResource(R.drawable.bg_car_value_grade_uncheck);
                break;
            case "B":
                mTvGradeA.setTextColor(ContextCompat.getColor(this, R.color.color_555555));
                mTvGradeB.setTextColor(ContextCompat.getColor(this, R.color.color_3289ff));
                mTvGradeC.setTextColor(ContextCompat.getColor(this, R.color.color_555555));
                mTvGradeA.setBackgroundResource(R.drawable.bg_car_value_grade_uncheck);
                mTvGradeB.setBackgroundResource(R.drawable.bg_car_value_grade_checked);
                mTvGradeC.setBackgroundResource(R.drawable.bg_car_value_grade_uncheck);
                break;
            case "C":
                mTvGradeA.setTextColor(ContextCompat.getColor(this, R.color.color_555555));
                mTvGradeB.setTextColor(ContextCompat.getColor(this, R.color.color_555555));
                mTvGradeC.setTextColor(ContextCompat.getColor(this, R.color.color_3289ff));
                mTvGradeA.setBackgroundResource(R.drawable.bg_car_value_grade_uncheck);
                mTvGradeB.setBackgroundResource(R.drawable.bg_car_value_grade_uncheck);
                mTvGradeC.setBackgroundResource(R.drawable.bg_car_value_grade_checked);
                break;
        }
    }

    @Override
    public final void onOtherEvent(BaseMessageEvent event) {
    }
}
