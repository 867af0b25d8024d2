/*
 * Runs the VIP purchase screen: three plan cards (year, six months, one month), a pay-method list,
 * a privilege grid, the rule text and an agreement checkbox, and places an order when the open-VIP
 * button is pressed. initData renders any cached plan data through showVipData, and initViews and
 * onLoginSuccess send getVipInfo and getVipData requests whose callbacks are given this fragment.
 * The chosen plan, its price in cents, the pay method and the plan data in center are shared
 * fields. selectPlan, showVipData and the pay-method listener write them, and the open-VIP click
 * reads them to build createOrder. initData must run before initListeners, because the pay
 * callback is attached to the payUtils that initData creates.
 */
package com.search.carproject.frm;

import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.search.carproject.App;
import com.search.carproject.R;
import com.search.carproject.act.WebUrlActivity;
import com.search.carproject.adp.PayMethodAdapter;
import com.search.carproject.adp.VipRightAdapter;
import com.search.carproject.base.BaseFragment;
import com.search.carproject.bean.PayMethod;
import com.search.carproject.bean.VipFragmentBean;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.net.RetrofitClient;
import com.search.carproject.util.GeneralUtil;
import com.search.carproject.util.PayUtils;
import com.search.carproject.util.SPUtils;
import com.search.carproject.util.Tos;

import java.util.List;

import constant.PayConstants;

import callback.VipOrderCallback;
import app.callback.PayMethodClickListener;
import callback.VipDataCallback;
import callback.VipInfoCallback;

public class VipFragment extends BaseFragment {
    @BindView(R.id.btn_openVip)
    public Button mBtnOpenVip;

    @BindView(R.id.rv_pay_method)
    public RecyclerView mRvPayMethod;

    @BindView(R.id.tv_yearPrice)
    public TextView mTvYearPrice;
    @BindView(R.id.tv_sixMonthPrice)
    public TextView mTvSixMonthPrice;
    @BindView(R.id.tv_oneMonthPrice)
    public TextView mTvOneMonthPrice;

    @BindView(R.id.tv_yearDayPrice)
    public TextView mTvYearDayPrice;
    @BindView(R.id.tv_hYearDayPrice)
    public TextView mTvHYearDayPrice;
    @BindView(R.id.tv_monthDayPrice)
    public TextView mTvMonthDayPrice;

    @BindView(R.id.tv_yearTitle)
    public TextView mTvYearTitle;
    @BindView(R.id.tv_halfYearTitle)
    public TextView mTvHalfYearTitle;
    @BindView(R.id.tv_monthTitle)
    public TextView mTvMonthTitle;
    @BindView(R.id.tv_userRule)
    public TextView mTvUserRule;

    @BindView(R.id.rv_vipRight)
    public RecyclerView mRvVipRight;

    @BindView(R.id.view_yearVipPriceClick)
    public View mViewYearVipPriceClick;
    @BindView(R.id.view_halfYearVipPriceClick)
    public View mViewHalfYearVipPriceClick;
    @BindView(R.id.view_monthVipPriceClick)
    public View mViewMonthVipPriceClick;
    @BindView(R.id.rl_left_btn_click)
    public View rlLeftBtnClick;
    @BindView(R.id.tv_vip_service)
    public TextView tvVipService;
    @BindView(R.id.check_box)
    public CheckBox checkBox;
    @BindView(R.id.iv_header)
    public ImageView mIvHdeader;
    @BindView(R.id.tv_userName)
    public TextView mTvUserName;
    @BindView(R.id.tv_vipContent)
    public TextView mTvVipContent;


    /*默认支付方式*/
    public int payType = PayConstants.DEFAULT_PAY_TYPE;

    /**
     * Sent with the paid-event upload in onPaySuccess; nothing in this class assigns it.
     */
    public String adId;

    /*选中的是哪种充值方式*/
    public int selectedType = 1;
    /*实际支付价格, 单位为分*/
    public float price = 0;

    /**
     * Created in initData and given its success callback in initListeners.
     */
    public PayUtils payUtils;

    /**
     * Rebuilt on every showVipData call, so each data refresh replaces the whole pay-method list.
     */
    public PayMethodAdapter payMethodAdapter;

    /**
     * Stays null until showVipData runs; selectPlan recomputes price only when it is set.
     */
    public VipFragmentBean.Data.Center center;

    @Override
    public final int getLayoutId() {
        return R.layout.frm_vip;
    }

    @Override
    public final void normalClick(View view) {

    }

    /**
     * Plan cards map to plan codes 1 (year), 2 (six months) and 3 (month). The open-VIP path
     * passes three gates in order: logged in, not already VIP, agreement ticked. Only then is an
     * order created.
     */
    @Override
    public final void singeClick(View view) {
        switch (view.getId()) {
            case R.id.view_yearVipPriceClick:
                selectPlan(1);
                break;
            case R.id.view_halfYearVipPriceClick:
                selectPlan(2);
                break;
            case R.id.view_monthVipPriceClick:
                selectPlan(3);
                break;
            case R.id.btn_openVip:
                // A user who is not logged in gets activity.resetApp() instead of an order.
                if(SPUtils.INSTANCE.getAppIsLogin()) {
                    if (App.isVip) {
                        Tos.INSTANCE.showToastShort("您已经是VIP了");
                        return;
                    }
                    if(checkBox.isChecked()) {
                        // The price goes out as a float string. With a yearly total of 98, price
                        // is 9800.0, so the amount argument is "9800.0".
                        RetrofitClient.execute(apiService.createOrder(payType, selectedType, String.valueOf(price)),
                                new VipOrderCallback(this));
                    }else {
                        Tos.INSTANCE.showToastShort("请先阅读并同意会员服务协议");
                    }
                }else {
                    activity.resetApp();
                }
                break;
            case R.id.tv_userName:
                // Tapping the user name acts only when logged out; when logged in, the tap does
                // nothing.
                if(!SPUtils.INSTANCE.getAppIsLogin()) {
                    activity.resetApp();
                }
                break;
            case R.id.rl_left_btn_click:
                activity.finish();
                break;
        }
    }

    /**
     * Shows cached plan data at once when the cache string is non-empty; an empty or missing cache
     * leaves the views unfilled until showVipData is called.
     */
    @Override
    public final void initData() {
        String cacheVipData = CacheDiskStaticUtils.getString("VIP_BEAN_CACHE");
        if(!TextUtils.isEmpty(cacheVipData)) {
            VipFragmentBean.Data data = GsonUtils.fromJson(cacheVipData, VipFragmentBean.Data.class);
            showVipData(data);
        }
        payUtils = new PayUtils(activity);
        // getLocalClassName gives the activity's class name relative to the app package, so the
        // back button is shown whenever the host is anything other than MainActivity.
        if(!TextUtils.equals("MainActivity", activity.getLocalClassName())) {
            rlLeftBtnClick.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void initViews() {
        RetrofitClient.execute(apiService.getVipInfo(), new VipInfoCallback(this));
        // The request carries the current time in milliseconds.
        RetrofitClient.execute(apiService.getVipData(TimeUtils.getNowMills()), new VipDataCallback(this));
    }


    @Override
    public final void initListeners() {
        mBtnOpenVip.setOnClickListener(this);
        mViewYearVipPriceClick.setOnClickListener(this);
        mViewHalfYearVipPriceClick.setOnClickListener(this);
        mViewMonthVipPriceClick.setOnClickListener(this);
        rlLeftBtnClick.setOnClickListener(this);
        mTvUserName.setOnClickListener(this);
        // Depends on payUtils from initData. On success, the fragment posts an UPDATE_USER_INFO
        // event, uploads a paid event tagged with adId and logs an analytics count. Failure does
        // nothing.
        payUtils.setIPayUtilCallback(new PayUtils.IPayUtilCallback() {
            @Override
            public void onPaySuccess() {
                org.greenrobot.eventbus.EventBus.getDefault().post(new BaseMessageEvent("UPDATE_USER_INFO", null));
                GeneralUtil.INSTANCE.upLoadAdGZFufei(apiService,2, adId);
                GeneralUtil.INSTANCE.onUMengClickEvent(activity, "on_pay_success_counts");
            }
            @Override
            public void onPayFailure() {
            }
        });
    }

    @Override
    public final void onOtherEvent(BaseMessageEvent event) {

    }

    @Override
    public final void onLoginSuccess() {
        // A fresh login fetches the plan data again, with a new timestamp.
        RetrofitClient.execute(apiService.getVipData(TimeUtils.getNowMills()), new VipDataCallback(this));
    }

    @Override
    public final void onLoggedOut() {
        // Resets the header to its logged-out defaults. The plan data already shown stays as it
        // is.
        mTvUserName.setText("点击登录");
        mTvVipContent.setText("开通VIP，立享8项专属特权");
        mIvHdeader.setImageResource(R.mipmap.ic_head_default);

    }

    /**
     * Selecting the plan that is already selected returns at once. Otherwise the chosen card gets
     * the highlight background and price colour, the other two go back to the plain style, and
     * price becomes that plan's total times 100. A total of 30 gives 3000. A type outside 1 to 3
     * changes no views but is still stored in selectedType.
     */
    public final void selectPlan(int type) {

        if(type == selectedType) {
            return;
        }
        if(type == 1) {
            mViewYearVipPriceClick.setBackgroundResource(R.drawable.bg_selete_pay_method);
            mViewHalfYearVipPriceClick.setBackgroundResource(R.drawable.bg_white_radius_stroke_10);
            mViewMonthVipPriceClick.setBackgroundResource(R.drawable.bg_white_radius_stroke_10);
            mTvYearPrice.setTextColor(ContextCompat.getColor(activity, R.color.yearVipPriceColor));
            mTvSixMonthPrice.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            mTvOneMonthPrice.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            // With no plan data yet, the card is highlighted but price keeps its old value.
            if(center != null) {
                price = center.getOne_year().getTotal() * 100;
            }
        }else if(type == 2) {
            mViewYearVipPriceClick.setBackgroundResource(R.drawable.bg_white_radius_stroke_10);
            mViewHalfYearVipPriceClick.setBackgroundResource(R.drawable.bg_selete_pay_method);
            mViewMonthVipPriceClick.setBackgroundResource(R.drawable.bg_white_radius_stroke_10);
            mTvYearPrice.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            mTvSixMonthPrice.setTextColor(ContextCompat.getColor(activity, R.color.yearVipPriceColor));
            mTvOneMonthPrice.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            if(center != null) {
                price = center.getSix_month().getTotal() * 100;
            }
        }else if(type == 3) {
            mViewYearVipPriceClick.setBackgroundResource(R.drawable.bg_white_radius_stroke_10);
            mViewHalfYearVipPriceClick.setBackgroundResource(R.drawable.bg_white_radius_stroke_10);
            mViewMonthVipPriceClick.setBackgroundResource(R.drawable.bg_selete_pay_method);
            mTvYearPrice.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            mTvSixMonthPrice.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            mTvOneMonthPrice.setTextColor(ContextCompat.getColor(activity, R.color.yearVipPriceColor));
            if(center != null) {
                price = center.getOne_month().getTotal() * 100;
            }
        }
        // Set last, so the equality check at the top compares against the previous choice.
        selectedType = type;
    }

    /**
     * Fills every plan, price, pay-method, privilege and agreement view from one data object and
     * resets price. center is taken from the data first so that selectPlan can price later
     * choices.
     */
    public final void showVipData(VipFragmentBean.Data data) {
        center = data.getCenter();
        VipFragmentBean.Data.Center.OneYear oneYearCenterData = center.getOne_year();
        VipFragmentBean.Data.Center.SixMonth sixMonthCenterData = center.getSix_month();
        VipFragmentBean.Data.Center.OneMonth oneMonthCenterData = center.getOne_month();

        mTvYearTitle.setText(oneYearCenterData.getName());
        mTvHalfYearTitle.setText(sixMonthCenterData.getName());
        mTvMonthTitle.setText(oneMonthCenterData.getName());

        String yearGrrenData = "每天仅" + oneYearCenterData.getEvery_day() + "元";
        String halfYearGrrenData = "每天仅" + sixMonthCenterData.getEvery_day() + "元";
        String monthGrrenData = "每天仅" + oneMonthCenterData.getEvery_day() + "元";
        SpannableString spannableString0 = new SpannableString(yearGrrenData);
        SpannableString spannableString1 = new SpannableString(halfYearGrrenData);
        SpannableString spannableString2 = new SpannableString(monthGrrenData);
        // The colour span starts at index 3, just after the three-character prefix, and covers
        // only the per-day amount. For an every_day value of "0.27", the text is the prefix
        // followed by 0.27 and the unit, and the span runs from 3 to 7.
        spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.yearVipPriceColor)), 3, 3 + oneYearCenterData.getEvery_day().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.yearVipPriceColor)), 3, 3 + sixMonthCenterData.getEvery_day().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.yearVipPriceColor)), 3, 3 + oneMonthCenterData.getEvery_day().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvYearDayPrice.setText(spannableString0);
        mTvHYearDayPrice.setText(spannableString1);
        mTvMonthDayPrice.setText(spannableString2);

        String yearPriceStr = "￥" + oneYearCenterData.getTotal();
        String halfYearPriceStr = "￥" + sixMonthCenterData.getTotal();
        String monthPriceStr = "￥" + oneMonthCenterData.getTotal();
        SpannableString yearTextStyle = new SpannableString(yearPriceStr);
        SpannableString halfYearTextStyle = new SpannableString(halfYearPriceStr);
        SpannableString monthTextStyle = new SpannableString(monthPriceStr);
        // Only index 0, the currency sign, is set to 15 dp; the digits after it keep the view's
        // own size.
        yearTextStyle.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        halfYearTextStyle.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        monthTextStyle.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvYearPrice.setText(yearTextStyle);
        mTvSixMonthPrice.setText(halfYearTextStyle);
        mTvOneMonthPrice.setText(monthTextStyle);

        // price always starts at the yearly total in cents; selectedType is left unchanged.
        price = oneYearCenterData.getTotal() * 100;

        List<Integer> payMethod = data.getPay_method();
        // The server sends pay methods as integer codes, which are turned into beans here. Picking
        // a method reaches the fragment through PayMethodClickListener.
        List<PayMethod> payMethodBeans = GeneralUtil.INSTANCE.getPayMethodBean(payMethod);
        mRvPayMethod.setLayoutManager(new LinearLayoutManager(activity));
        payMethodAdapter = new PayMethodAdapter(payMethodBeans, true);
        mRvPayMethod.setAdapter(payMethodAdapter);
        // Picking a pay method only updates payType; the code reaches createOrder on the next
        // open-VIP click.
        payMethodAdapter.setOnItemClickListener(new PayMethodClickListener(code -> payType = code));

        List<VipFragmentBean.Data.Privilege> privileges = data.getPrivilege();
        String vipRule = data.getExplain();
        // Privileges are laid out four per row.
        mRvVipRight.setLayoutManager(new GridLayoutManager(activity, 4));
        VipRightAdapter vipRightAdapter = new VipRightAdapter(privileges);
        mRvVipRight.setAdapter(vipRightAdapter);
        mTvUserRule.setText(Html.fromHtml(vipRule));
        // The raw rule markup is also written to the disk cache under VIP_USER_RULE.
        CacheDiskUtils.getInstance().put("VIP_USER_RULE", vipRule);

        // The text is 14 characters: a 6-character lead-in, then the 8-character bracketed
        // agreement title. The span from 6 to 14 makes just the title clickable.
        String temp = "请阅读并同意《会员服务协议》";
        SpannableString spannableString = new SpannableString(temp);
        // 设置可点击的ClickableSpan
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(requireContext(), WebUrlActivity.class);
                intent.putExtra("WEB_URL", "https://files.example/agreement/vip-service.html");
                intent.putExtra("TITLE_TEXT", "会员服务协议");
                // Opens the agreement page in WebUrlActivity, passing its address and title as
                // extras.
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in white after the default link styling is applied.
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.white));
            }
        }, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvVipService.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it, the
        // agreement title would not respond.
        tvVipService.setMovementMethod(LinkMovementMethod.getInstance());
        // The agreement box starts ticked only when show_xy is exactly "1"; any other value,
        // including null, leaves it unticked.
        checkBox.setChecked("1".equals(data.getShow_xy()));
    }
}
