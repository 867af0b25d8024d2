/*
 * Applies an order-configuration response to the order confirmation screen. When report_config is
 * present, it stores the configs and coupon on the activity and then walks each config. The config
 * whose type matches buyType sets the prices, labels and pay button, and selects a buy type. The
 * config matching defaultBuyType sets the member price display, which for members is animated from
 * full to half price through PriceAnimatorListener. The coupon text and pay-method list follow,
 * and configLoaded is set so that later responses take the reload path.
 */
package app.callback;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.search.carproject.App;
import com.search.carproject.act.ConfirmOrderActivity;
import com.search.carproject.adp.PayMethodAdapter;
import com.search.carproject.bean.OrderConfigBean;
import com.search.carproject.bean.PayMethod;
import com.search.carproject.net.NetCallBack;
import com.search.carproject.util.GeneralUtil;

import java.util.List;

public final class OrderConfigCallback extends NetCallBack {
    public final ConfirmOrderActivity activity;

    public OrderConfigCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OrderConfigBean data = (OrderConfigBean) result;
        OrderConfigBean.Data configBeanData = data.getData();
        // All display work depends on report_config; when it is null, nothing is shown and
        // configLoaded stays unchanged.
        if (configBeanData.getReport_config() != null) {
            activity.showContent();
            activity.reportConfigs = configBeanData.getReport_config();
            activity.coupon = configBeanData.getCoupon();
            activity.discountAmount = activity.coupon.getAmount();
            // Local reference used for the coupon deduction text after the loop.
            OrderConfigBean.Data.Coupon coupon = activity.coupon;
            for (OrderConfigBean.Data.ReportConfig config : activity.reportConfigs) {
                // When buyType equals defaultBuyType, both branches in this loop run for the same
                // config.
                if (config.getType() == activity.buyType) {
                    activity.selectedReportConfig = config;
                    // The amount comes from the activity's own pricing for the current VIP state;
                    // the pay button later subtracts the coupon from it.
                    float amount = activity.calculateAmount(App.isVip, config);
                    float cAmount = activity.coupon.getAmount();
                    // Shows the list money minus the coupon as a float, e.g. money 30.0 and coupon
                    // 10.0 give "￥20.0".
                    String s = "￥" + (config.getMoney() - cAmount);
                    SpannableString spannableString = new SpannableString(s);
                    // The span covers only index 0, the "￥" sign, which is sized to 12dp.
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.mTvVipHalfPrice.setText(spannableString);
                    String payMoney = "原价" + config.getMoney() + "元";
                    // Removes the ".0" from the text, e.g. money 30.0 gives "原价30元".
                    if (payMoney.contains(".0")) {
                        payMoney = payMoney.replace(".0", "");
                    }
                    activity.mTvPriceBtnText.setText(payMoney);
                    activity.mTvCouponPriceShow.setText(GeneralUtil.INSTANCE.replacePoint0(String.valueOf(activity
                            .coupon.getAmount())));
                    // Labels follow defaultBuyType, not this config's type. Types 5 and 6 share
                    // one label set and also set the left menu title, and any other value leaves
                    // the labels unchanged.
                    switch (activity.defaultBuyType) {
                        case 5:
                        case 6:
                            activity.mTvWeibaoOrMaintainTv.setText("查电池报告");
                            activity.mTvNormalPriceTopText.setText("电池报告");
                            activity.mTvLeftMenuTitle.setText("电池+维保+出险");
                            break;
                        case 1:
                            activity.mTvWeibaoOrMaintainTv.setText("查维保记录");
                            activity.mTvNormalPriceTopText.setText("维保查询");
                            break;
                        case 2:
                            activity.mTvWeibaoOrMaintainTv.setText("查出险记录");
                            activity.mTvNormalPriceTopText.setText("出险查询");
                            break;
                        case 4:
                            activity.mTvWeibaoOrMaintainTv.setText("查历史车况");
                            activity.mTvNormalPriceTopText.setText("历史车况");
                            break;
                    }
                    // Pay button total is the amount minus the coupon, concatenated as a float,
                    // e.g. 30.0 and 10.0 give "立即支付 20.0元".
                    activity.mBtnConfirmBuy.setText("立即支付 " + (amount - activity.coupon.getAmount()) + "元");
                    // The first load selects buyType. Later reloads, after configLoaded is set
                    // below, select defaultBuyType.
                    if (activity.configLoaded) {
                        activity.selectBuyType(activity.defaultBuyType);
                    } else {
                        activity.selectBuyType(activity.buyType);
                    }
                }

                // Independent of the buyType branch, this sets the member price comparison for the
                // defaultBuyType config.
                if (config.getType() == activity.defaultBuyType) {
                    // members pay half price
                    String s = "￥" + config.getMoney() / 2;
                    // Members see half the money, e.g. 30.0 gives "￥15.0"; non-members see the
                    // full "￥30.0".
                    if (!App.isVip) {
                        s = "￥" + config.getMoney();
                    }
                    SpannableString spannableString = new SpannableString(s);
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);

                    // For members, the animator drives mTvVipTotalPrice from full to half price
                    // over 1500 ms, so the spannable built above is shown only to non-members.
                    if (App.isVip) {
                        Float start = config.getMoney();
                        Float end = config.getMoney() / 2;
                        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
                        animator.setDuration(1500);
                        animator.addUpdateListener(new PriceAnimatorListener(activity));
                        animator.start();
                    } else {
                        activity.mTvVipTotalPrice.setText(spannableString);
                    }

                    if (App.isVip) {
                        activity.mTvTotalPriceShow.setText("原价" + GeneralUtil.INSTANCE.replacePoint0(String
                                .valueOf(config.getMoney())) + "元");
                        // Both the member and non-member texts state half the money as the saving.
                        activity.mTvVipJine.setText("您已经是会员  已减" + config.getMoney() / 2 + "元");
                    } else {
                        activity.mTvTotalPriceShow.setText("每次" + GeneralUtil.INSTANCE.replacePoint0(String
                                .valueOf(config.getMoney())) + "元");
                        activity.mTvVipJine.setText("开通会员本单  立减" + config.getMoney() / 2 + "元");
                    }

                    // The pay dialog's discount text states the half-price saving whether or not
                    // the user is a member.
                    activity.payDialog.discountText = "开通会员本单立减" + config.getMoney() / 2 + "元";
                }
            }

            // Uses the coupon captured before the loop.
            activity.mTvCouponPrice.setText("已减" + GeneralUtil.INSTANCE.replacePoint0(String.valueOf(coupon
                    .getAmount())) + "元");

            // Pay methods are converted from the response by GeneralUtil, and a fresh layout
            // manager is set on each response.
            List<PayMethod> payMethodBean = GeneralUtil.INSTANCE.getPayMethodBean(configBeanData.getPay_method());
            activity.mRvPayMethod.setLayoutManager(new LinearLayoutManager(activity));
            // The first response creates the adapter and its click listener, which writes the
            // chosen code into activity.payMethod; later responses only replace the list and keep
            // the existing listener.
            if (activity.payMethodAdapter == null) {
                activity.payMethodAdapter = new PayMethodAdapter(payMethodBean, false);
                activity.mRvPayMethod.setAdapter(activity.payMethodAdapter);
                activity.payMethodAdapter.setOnItemClickListener(new PayMethodClickListener(code -> activity.payMethod = code));
            } else {
                activity.payMethodAdapter.setList(payMethodBean);
            }

            // The flag is set only after the loop, so every matching config in the first response
            // takes the buyType path.
            if (!activity.configLoaded) {
                activity.configLoaded = true;
            }
        }
    }

    @Override
    public void onFail(String errorMessage) {
    }
}
