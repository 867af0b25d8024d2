/*
 * Shows an order confirmation screen for a vehicle report. It reads the car details or a bare VIN
 * from the launching intent and requests the order configuration. The user then picks either a
 * member-priced option (type 3, or 6 when the incoming type is above 4) or the original type
 * passed in. selectBuyType picks the matching entry from reportConfigs, calls calculateAmount to
 * fill amount, and updates the pay button and layout; the pay click sends amount, payMethod, the
 * selected report type and vinCode to createPayOrder. reportConfigs must be filled before
 * selectBuyType runs, and payment outcomes from PayUtils lead to PayResultActivity and close this
 * screen.
 */
package com.search.carproject.act;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.App;
import com.search.carproject.R;
import com.search.carproject.adp.PayMethodAdapter;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.bean.OrderConfigBean;
import com.search.carproject.bean.VINForCarBaseInfoBean;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.net.RetrofitClient;
import com.search.carproject.util.ConstraintSetUtil;
import com.search.carproject.util.GeneralUtil;
import com.search.carproject.util.GlideUtil;
import com.search.carproject.util.PayUtils;
import com.search.carproject.util.SPUtils;
import com.search.carproject.util.Tos;
import com.search.carproject.widget.AnmiFackBuyView;

import app.callback.ConfirmOrderPayCallback;
import app.callback.EmptyAnimationListener;
import app.callback.OrderConfigCallback;
import app.vin.RepairRecordDialog;
import app.vin.VipOpenDialog;
import constant.PayConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.iv_car_brand_logo)
    public ImageView mIvCarBrandLogo;
    @BindView(R.id.tv_car_brand_name)
    public TextView mTvCarBrandName;
    @BindView(R.id.tv_vin_number)
    public TextView mTvVinNumber;
    @BindView(R.id.rv_pay_method)
    public RecyclerView mRvPayMethod;
    @BindView(R.id.view_click_brand_add_plist)
    public View mViewClickBrandAddPlist;
    @BindView(R.id.btn_confirm_buy)
    public TextView mBtnConfirmBuy;
    @BindView(R.id.tv_confir_buy_bg)
    public TextView mTvConfirBuyBg;
    @BindView(R.id.view_open_vip_click)
    public View mViewOpenVipClick;
    @BindView(R.id.view_bg_vip_layout)
    public View mViewBgVipLayout;
    @BindView(R.id.view_bg_not_vip_layout)
    public View mViewBgNotVipLayout;
    @BindView(R.id.tv_vip_half_price)
    public TextView mTvVipHalfPrice;
    @BindView(R.id.tv_vip_total_price)
    public TextView mTvVipTotalPrice;
    @BindView(R.id.tv_total_price_show)
    public TextView mTvTotalPriceShow;
    @BindView(R.id.fm_selected_left_gou)
    public View mFmSelectedLeftGou;
    @BindView(R.id.fm_selected_right_gou)
    public View mFmSelectedRightGou;
    @BindView(R.id.tv_coupon_price)
    public TextView mTvCouponPrice;
    @BindView(R.id.tv_price_btn_text)
    public TextView mTvPriceBtnText;
    @BindView(R.id.tv_weibao_or_maintain_tv)
    public TextView mTvWeibaoOrMaintainTv;
    @BindView(R.id.tv_normal_price_top_text)
    public TextView mTvNormalPriceTopText;
    @BindView(R.id.group_coupon)
    public Group mGroupCoupon;
    @BindView(R.id.tv_coupon_price_show)
    public TextView mTvCouponPriceShow;
    @BindView(R.id.group_vip_buy)
    public Group mGroupVipBuy;
    @BindView(R.id.tv_vip_jine)
    public TextView mTvVipJine;
    @BindView(R.id.view_huiuan_bg)
    public View mViewHuiuanBg;
    @BindView(R.id.cl_main_view)
    public ConstraintLayout mClMainView;
    @BindView(R.id.tv_licheng_paic)
    public TextView mTvLichengPaic;
    @BindView(R.id.anmiFackBuyView)
    public AnmiFackBuyView anmiFackBuyView;
    @BindView(R.id.group_car_info)
    public Group mGroupCarInfo;
    @BindView(R.id.iv_top_banner)
    public ImageView mIvTopBanner;
    @BindView(R.id.tv_vip_rule)
    public TextView mVipRule;
    @BindView(R.id.tv_left_menu_title)
    public TextView mTvLeftMenuTitle;
    @BindView(R.id.view_vip_rule_title)
    public View mViewVipRuleTitle;

    /**
     * Report options from the order configuration; selectBuyType scans this list and throws
     * NullPointerException while it is still null.
     */
    public List<OrderConfigBean.Data.ReportConfig> reportConfigs;
    public String vinCode;
    /**
     * Starts as the intent value and is then rewritten to 3 or 6 by initListeners and by the
     * membership dialog, and later set by selectBuyType; calculateAmount reads it to choose the
     * pricing rule.
     */
    public int buyType = 1;

    public ScaleAnimation priceScaleAnimation;

    public static final int DEFAULT_INDEX = 0;

    public OrderConfigBean.Data.ReportConfig selectedReportConfig;

    public OrderConfigBean.Data.Coupon coupon;

    public PayMethodAdapter payMethodAdapter;

    public int payMethod = PayConstants.WECHAT;

    public PayUtils payUtils;
    /**
     * Forwarded to PayResultActivity by both payment callbacks.
     */
    public String orderId;
    /**
     * Price scaled by 100 and written by calculateAmount; it is sent as a float string such as
     * "2000.0" and divided by 100 again for the button label.
     */
    public float amount;
    public VipOpenDialog payDialog;
    public VINForCarBaseInfoBean.Data carInfo;
    /**
     * Subtracted from the report money only for types 3 and 6.
     */
    public float discountAmount;
    /**
     * Keeps the incoming intent type so that choosing the non-member option can restore it after
     * buyType has been rewritten to 3 or 6.
     */
    public int defaultBuyType = 1;
    public boolean configLoaded;

    @Override
    public final int getLayoutId() {
        return R.layout.act_confirm_order;
    }

    @Override
    public final void initViews() {
        setStatusBarVisible(true);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_confirm_order));
        titleBar.setTitleText("订单确认");
        titleBar.setTitleBarColorType(2);
        // Serialized car details; when this extra is empty the screen falls back to the plain
        // VIN_CODE extra.
        String carInfoJson = getIntent().getStringExtra("ACT_ACT_BEAN");
        confirmDialog = new RepairRecordDialog(this);
        buyType = getIntent().getIntExtra("CONFIRM_ORDER_BUY_TYPE", 1);
        // Incoming types above 4 swap in the wider banner and the longer check-item text.
        if(buyType > 4){
            mTvLichengPaic.setText("排查 电池+出险+里程+维保");
            mIvTopBanner.setBackgroundResource(R.mipmap.ic_confirm_banner_all);
        }
        if (!TextUtils.isEmpty(carInfoJson)) {
            carInfo = GsonUtils.fromJson(carInfoJson, VINForCarBaseInfoBean.Data.class);
            new GlideUtil(this).dspImageRound(carInfo.getLogo(), mIvCarBrandLogo);
            mTvCarBrandName.setText(carInfo.getName());
            mTvVinNumber.setText("VIN:" + carInfo.getVin());
            // Upper-cased with Locale.ENGLISH so the result does not depend on device language
            // rules such as the Turkish dotted i; the VIN_CODE fallback below is used exactly as
            // given.
            vinCode = carInfo.getVin().toUpperCase(Locale.ENGLISH);
            confirmDialog.carName = carInfo.getName();
            confirmDialog.logoUrl = carInfo.getLogo();
            confirmDialog.vin = carInfo.getVin();
            confirmDialog.type = buyType;
            // A car without a name hides the car-info group and re-anchors the banner against
            // view_topbg, so no empty gap is left.
            if(TextUtils.isEmpty(carInfo.getName())){
                mGroupCarInfo.setVisibility(View.GONE);
                new ConstraintSetUtil(mClMainView).begin().Top_toBottomOf(R.id.view_topbg,R.id.iv_top_banner).commit();
            }
        }else{
            mGroupCarInfo.setVisibility(View.GONE);
            new ConstraintSetUtil(mClMainView).begin().Top_toBottomOf(R.id.view_topbg,R.id.iv_top_banner).commit();
            vinCode = getIntent().getStringExtra("VIN_CODE");
            // On this path the leave dialog receives only the VIN and the type.
            confirmDialog.carName = null;
            confirmDialog.logoUrl = null;
            confirmDialog.vin = vinCode;
            confirmDialog.type = buyType;
        }
        // Stored so the original type survives the later rewrite of buyType.
        defaultBuyType = buyType;

        payUtils = new PayUtils(this);
        payDialog = new VipOpenDialog(this);
        // Placeholder shown while the order configuration is requested.
        showEmpty("数据加载中，请稍后...");
        // The view is registered as a lifecycle observer so it receives this activity's lifecycle
        // events.
        getLifecycle().addObserver(anmiFackBuyView);
    }

    @Override
    public final void initListeners() {
        // Any incoming type below 5 becomes 3 and anything else becomes 6, so 1 gives 3 and 5
        // gives 6; defaultBuyType still holds the incoming value.
        if(buyType < 5){
            buyType = 3;
        }else{
            buyType = 6;
        }
        // The same request is repeated after a membership purchase in the dialog set up in
        // initData.
        RetrofitClient.execute(apiService.getOrderConfig(), new OrderConfigCallback(this));
    }

    public RepairRecordDialog confirmDialog;

    @Override
    public final void initData() {
        // The rule text is read from the disk cache as HTML; when nothing is cached, the view
        // keeps the text it already has.
        String vipContent = CacheDiskUtils.getInstance().getString("VIP_USER_RULE");
        if(!TextUtils.isEmpty(vipContent)){
            mVipRule.setText(Html.fromHtml(vipContent));
        }
        String channelId = SPUtils.INSTANCE.getAPPChannel();
        // The rule text and its title are made visible only for channel names containing this
        // marker; otherwise their visibility stays as the layout sets it.
        if(channelId.contains("oppo")){
            mVipRule.setVisibility(View.VISIBLE);
            mViewVipRuleTitle.setVisibility(View.VISIBLE);
        }
        confirmDialog.listener = new RepairRecordDialog.Listener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
                // Cancelling the leave dialog fires the pay button's click, so it starts order
                // creation with the current selection before the dialog closes.
                mTvConfirBuyBg.callOnClick();
                confirmDialog.dismiss();
            }
        };

        mViewClickBrandAddPlist.setOnClickListener(this);
        mTvConfirBuyBg.setOnClickListener(this);
        mViewOpenVipClick.setOnClickListener(this);
        mViewBgVipLayout.setOnClickListener(this);
        mViewBgNotVipLayout.setOnClickListener(this);
        mViewHuiuanBg.setOnClickListener(this);

        // Both outcomes pass the order id, VIN, current type and the original car JSON to
        // PayResultActivity and finish this screen; only success records the analytics event.
        payUtils.setIPayUtilCallback(new PayUtils.IPayUtilCallback() {
            @Override
            public void onPaySuccess() {
                Intent intent = new Intent(ConfirmOrderActivity.this
                        , PayResultActivity.class);
                intent.putExtra("PAY_STATE", true);
                intent.putExtra("ORDER_ID", orderId);
                intent.putExtra("VIN_CODE", vinCode);
                intent.putExtra("CONFIRM_ORDER_BUY_TYPE", buyType);
                intent.putExtra("ACT_ACT_BEAN", getIntent().getStringExtra("ACT_ACT_BEAN"));
                GeneralUtil.INSTANCE.onUMengClickEvent(ConfirmOrderActivity.this,"on_pay_success_counts");
                startActivity(intent);
                finish();
            }

            @Override
            public void onPayFailure() {
                Intent intent = new Intent(ConfirmOrderActivity.this
                        , PayResultActivity.class);
                intent.putExtra("PAY_STATE", false);
                intent.putExtra("ORDER_ID", orderId);
                intent.putExtra("VIN_CODE", vinCode);
                intent.putExtra("ACT_ACT_BEAN",
                        getIntent().getStringExtra("ACT_ACT_BEAN"));
                intent.putExtra("CONFIRM_ORDER_BUY_TYPE",
                        buyType);
                startActivity(intent);
                finish();
            }
        });

        payDialog.payResultListener = new VipOpenDialog.PayResultListener() {
            /**
             * 支付成功之后，会员再次刷新
             */
            @Override
            public void onPaySuccess() {
                // Applies the same normalization as initListeners, then reloads the configuration
                // so the prices reflect the new membership.
                if(buyType < 5){
                    buyType = 3;
                }else{
                    buyType = 6;
                }
                RetrofitClient.execute(apiService.getOrderConfig(), new OrderConfigCallback(ConfirmOrderActivity.this));
            }
        };
    }

    @Override
    public void normalClick(View v) {
        int id = v.getId();
        if (id == R.id.view_bg_vip_layout) {
            // The member card always maps to 3 or 6, depending on which side of 4 the current type
            // lies.
            if(buyType > 4){
                selectBuyType(6);
            }else{
                selectBuyType(3);
            }
        } else if (id == R.id.view_bg_not_vip_layout) {
            // The non-member card restores the incoming type.
            selectBuyType(defaultBuyType);
        } else if (id == R.id.view_huiuan_bg) {
            // Existing members only get a notice; everyone else gets the membership purchase
            // dialog.
            if (App.isVip) {
                Tos.INSTANCE.showToastShort(getString(R.string.vip_wenxintishi));
            } else {
                payDialog.show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is handled only while the content container is visible; during loading super is not
        // called, so the press is ignored.
        if (contentContainer.getVisibility() == View.VISIBLE) {
            // When the tips setting is on, the dialog decides the outcome: confirm finishes the
            // screen, and cancel starts payment.
            if (SPUtils.INSTANCE.getShowTipsDialog()) {
                confirmDialog.show();
            } else {
                finish();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides any loading indicator so it is not still showing when the screen comes back.
        dismissLoading();
    }

    @Override
    public void singeClick(View v) {
        int id = v.getId();
        if (id == R.id.view_click_brand_add_plist) {
            navigateTo(BrandAddPriceListActivity.class);
        } else if (id == R.id.tv_confir_buy_bg) {
            // selectedReportConfig must already be set, or getType throws NullPointerException;
            // vinCode is null when neither extra was supplied.
            HashMap<String, String> apMap = new HashMap<>();
            apMap.put("pay_method", String.valueOf(payMethod));
            apMap.put("amount", String.valueOf(amount));
            apMap.put("report_type", String.valueOf(selectedReportConfig.getType()));
            apMap.put("vin", vinCode);

            RetrofitClient.execute(apiService.createPayOrder(apMap)
                    , new ConfirmOrderPayCallback(this), true);
        } else if (id == R.id.view_open_vip_click) {
            navigateTo(VIPActivity.class);
        }
    }

    @Override
    public final void onOtherEvent(BaseMessageEvent event) {
    }

    public final void selectBuyType(int type){
        buyType = type;

        // If several configs share the type, the last one wins; if none matches, the previous
        // selection (possibly null) is kept, and calculateAmount then returns 0 without changing
        // amount.
        for (OrderConfigBean.Data.ReportConfig reportConfig : reportConfigs) {
            if (buyType == reportConfig.getType()) {
                selectedReportConfig = reportConfig;
            }
        }
        calculateAmount(App.isVip, selectedReportConfig);

        // The label converts amount back, so an amount of 2000 shows "立即支付 20.0元".
        mBtnConfirmBuy.setText("立即支付 " + (amount / 100F) + "元");

        // Any type other than 3 and 6 selects the non-member card: the right tick shows, the
        // coupon views hide, the membership purchase group shows, and view_zhifubg is re-anchored
        // against view_huiuan_bg.
        if (type != 3 && type != 6) {
            mViewBgVipLayout.setBackgroundResource(R.drawable.sl_select_not_huiyuan_bg);
            mViewBgNotVipLayout.setBackgroundResource(R.drawable.sl_select_huiyuan_bg);
            mFmSelectedLeftGou.setVisibility(View.GONE);
            mFmSelectedRightGou.setVisibility(View.VISIBLE);
            mTvLichengPaic.clearAnimation();
            mTvCouponPrice.setVisibility(View.GONE);
            mGroupCoupon.setVisibility(View.GONE);
            mGroupVipBuy.setVisibility(View.VISIBLE);
            new ConstraintSetUtil(mClMainView).beginWithAnim().Top_toBottomOf(R.id.view_zhifubg, R.id.view_huiuan_bg).commit();
        } else {
            mViewBgVipLayout.setBackgroundResource(R.drawable.sl_select_huiyuan_bg);
            mViewBgNotVipLayout.setBackgroundResource(R.drawable.sl_select_not_huiyuan_bg);
            mFmSelectedLeftGou.setVisibility(View.VISIBLE);
            mFmSelectedRightGou.setVisibility(View.GONE);

            if (App.isVip) {
                mTvCouponPrice.setVisibility(View.VISIBLE);
            } else {
                mTvCouponPrice.setVisibility(View.VISIBLE);
            }
            mGroupCoupon.setVisibility(View.VISIBLE);
            mTvLichengPaic.clearAnimation();
            // The animation is created once and reused. It pulses between 90% and 100% size every
            // 500 ms, reversing each time, around a pivot at half of 170 and half of 18 times the
            // screen factor.
            if(priceScaleAnimation == null){
                priceScaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                        GeneralUtil.INSTANCE.getScreentPointOfApp() * 170f / 2f,
                        GeneralUtil.INSTANCE.getScreentPointOfApp() * 18f / 2f);
                priceScaleAnimation.setDuration(500);
                priceScaleAnimation.setRepeatCount(99999);
                priceScaleAnimation.setRepeatMode(Animation.REVERSE);
                priceScaleAnimation.setAnimationListener(new EmptyAnimationListener());
            }
            // Because clearAnimation just above leaves getAnimation null, the pulse restarts every
            // time a member type is selected.
            if (mTvLichengPaic.getAnimation() == null) {
                mTvLichengPaic.startAnimation(priceScaleAnimation);
            }

            // The membership purchase group is hidden and view_zhifubg is re-anchored against
            // view_price_select_bg.
            mGroupVipBuy.setVisibility(View.GONE);
            new ConstraintSetUtil(mClMainView).beginWithAnim().Top_toBottomOf(R.id.view_zhifubg, R.id.view_price_select_bg).commit();
        }
    }

    // 计算应付金额（元），并以分保存到 amount
    public final float calculateAmount(boolean isVip, OrderConfigBean.Data.ReportConfig reportConfig) {
        // A null config returns 0 and leaves amount at its previous value.
        if (reportConfig == null) {
            return 0;
        }
        float amountPrice = 0;
        // Types 3 and 6 subtract discountAmount whatever the membership, while other types are
        // halved only for members. With money 40 and discountAmount 10, type 3 gives 30, and type
        // 1 gives 20 for a member and 40 otherwise.
        if (isVip) {
            if (buyType == 3 || buyType == 6) {
                amountPrice = reportConfig.getMoney() - discountAmount;
            } else {
                amountPrice = reportConfig.getMoney() / 2F;
            }
        } else {
            if (buyType == 3 || buyType == 6) {
                amountPrice = reportConfig.getMoney() - discountAmount;
            } else {
                amountPrice = reportConfig.getMoney();
            }
        }
        // The stored value is multiplied by 100, so 30 becomes 3000, while the unscaled price is
        // returned.
        amount = amountPrice * 100;
        return amountPrice;
    }
}
