/*
 * Connects each annotated view field of ConfirmOrderActivity to its view in the inflated layout,
 * and clears those fields again on unbind. The constructor looks up every id under source. Each
 * lookup throws IllegalStateException when the id is missing, and the typed lookups also fail when
 * the view has another class. A layout change that drops or retypes one of these views therefore
 * fails at bind time, not on first use. unbind may run only once per instance.
 */
package com.search.carproject.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;
import com.search.carproject.widget.AnmiFackBuyView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; it is null afterwards, which is how a second unbind
   * is detected.
   */
  public ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the exception message that names the missing or
    // mistyped view.
    target.mIvCarBrandLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_brand_logo, "field 'mIvCarBrandLogo'", ImageView.class);
    target.mTvCarBrandName = Utils.findRequiredViewAsType(source, R.id.tv_car_brand_name, "field 'mTvCarBrandName'", TextView.class);
    target.mTvVinNumber = Utils.findRequiredViewAsType(source, R.id.tv_vin_number, "field 'mTvVinNumber'", TextView.class);
    target.mRvPayMethod = Utils.findRequiredViewAsType(source, R.id.rv_pay_method, "field 'mRvPayMethod'", RecyclerView.class);
    // Views used only for clicks or visibility are fetched untyped, so any View subclass is
    // accepted.
    target.mViewClickBrandAddPlist = Utils.findRequiredView(source, R.id.view_click_brand_add_plist, "field 'mViewClickBrandAddPlist'");
    // required in the layout, but not kept
    Utils.findRequiredViewAsType(source, R.id.tv_vip_save_price, "field 'mTvVipSavePrice'", TextView.class);
    target.mBtnConfirmBuy = Utils.findRequiredViewAsType(source, R.id.btn_confirm_buy, "field 'mBtnConfirmBuy'", TextView.class);
    target.mTvConfirBuyBg = Utils.findRequiredViewAsType(source, R.id.tv_confir_buy_bg, "field 'mTvConfirBuyBg'", TextView.class);
    target.mViewOpenVipClick = Utils.findRequiredView(source, R.id.view_open_vip_click, "field 'mViewOpenVipClick'");
    target.mViewBgVipLayout = Utils.findRequiredView(source, R.id.view_bg_vip_layout, "field 'mViewBgVipLayout'");
    target.mViewBgNotVipLayout = Utils.findRequiredView(source, R.id.view_bg_not_vip_layout, "field 'mViewBgNotVipLayout'");
    target.mTvVipHalfPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_half_price, "field 'mTvVipHalfPrice'", TextView.class);
    target.mTvVipTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_total_price, "field 'mTvVipTotalPrice'", TextView.class);
    target.mTvTotalPriceShow = Utils.findRequiredViewAsType(source, R.id.tv_total_price_show, "field 'mTvTotalPriceShow'", TextView.class);
    target.mFmSelectedLeftGou = Utils.findRequiredView(source, R.id.fm_selected_left_gou, "field 'mFmSelectedLeftGou'");
    target.mFmSelectedRightGou = Utils.findRequiredView(source, R.id.fm_selected_right_gou, "field 'mFmSelectedRightGou'");
    target.mTvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'mTvCouponPrice'", TextView.class);
    target.mTvPriceBtnText = Utils.findRequiredViewAsType(source, R.id.tv_price_btn_text, "field 'mTvPriceBtnText'", TextView.class);
    target.mTvWeibaoOrMaintainTv = Utils.findRequiredViewAsType(source, R.id.tv_weibao_or_maintain_tv, "field 'mTvWeibaoOrMaintainTv'", TextView.class);
    target.mTvNormalPriceTopText = Utils.findRequiredViewAsType(source, R.id.tv_normal_price_top_text, "field 'mTvNormalPriceTopText'", TextView.class);
    target.mGroupCoupon = Utils.findRequiredViewAsType(source, R.id.group_coupon, "field 'mGroupCoupon'", Group.class);
    target.mTvCouponPriceShow = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_show, "field 'mTvCouponPriceShow'", TextView.class);
    target.mGroupVipBuy = Utils.findRequiredViewAsType(source, R.id.group_vip_buy, "field 'mGroupVipBuy'", Group.class);
    target.mTvVipJine = Utils.findRequiredViewAsType(source, R.id.tv_vip_jine, "field 'mTvVipJine'", TextView.class);
    target.mViewHuiuanBg = Utils.findRequiredView(source, R.id.view_huiuan_bg, "field 'mViewHuiuanBg'");
    target.mClMainView = Utils.findRequiredViewAsType(source, R.id.cl_main_view, "field 'mClMainView'", ConstraintLayout.class);
    // Looked up only to make the id mandatory; the activity uses view_zhifubg by id when
    // selectBuyType re-anchors constraints, so the result is not stored.
    Utils.findRequiredView(source, R.id.view_zhifubg, "field 'mViewZhifubg'");
    target.mTvLichengPaic = Utils.findRequiredViewAsType(source, R.id.tv_licheng_paic, "field 'mTvLichengPaic'", TextView.class);
    target.anmiFackBuyView = Utils.findRequiredViewAsType(source, R.id.anmiFackBuyView, "field 'anmiFackBuyView'", AnmiFackBuyView.class);
    target.mGroupCarInfo = Utils.findRequiredViewAsType(source, R.id.group_car_info, "field 'mGroupCarInfo'", Group.class);
    target.mIvTopBanner = Utils.findRequiredViewAsType(source, R.id.iv_top_banner, "field 'mIvTopBanner'", ImageView.class);
    // view_topbg is likewise required, and the activity refers to it only by id when the car-info
    // group is hidden.
    Utils.findRequiredView(source, R.id.view_topbg, "field 'mViewTopbg'");
    target.mVipRule = Utils.findRequiredViewAsType(source, R.id.tv_vip_rule, "field 'mVipRule'", TextView.class);
    target.mTvLeftMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_menu_title, "field 'mTvLeftMenuTitle'", TextView.class);
    // Also required and discarded, but it must still be a TextView or the typed lookup fails.
    Utils.findRequiredViewAsType(source, R.id.tv_left_menu_top_title, "field 'mTvLeftMenuTopTitle'", TextView.class);
    target.mViewVipRuleTitle = Utils.findRequiredView(source, R.id.view_vip_rule_title, "field 'mViewVipRuleTitle'");
  }

  @Override
  @CallSuper
  public final void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree; any field added
    // to the constructor needs a matching line here, while the discarded lookups need none.
    target.mIvCarBrandLogo = null;
    target.mTvCarBrandName = null;
    target.mTvVinNumber = null;
    target.mRvPayMethod = null;
    target.mViewClickBrandAddPlist = null;
    target.mBtnConfirmBuy = null;
    target.mTvConfirBuyBg = null;
    target.mViewOpenVipClick = null;
    target.mViewBgVipLayout = null;
    target.mViewBgNotVipLayout = null;
    target.mTvVipHalfPrice = null;
    target.mTvVipTotalPrice = null;
    target.mTvTotalPriceShow = null;
    target.mFmSelectedLeftGou = null;
    target.mFmSelectedRightGou = null;
    target.mTvCouponPrice = null;
    target.mTvPriceBtnText = null;
    target.mTvWeibaoOrMaintainTv = null;
    target.mTvNormalPriceTopText = null;
    target.mGroupCoupon = null;
    target.mTvCouponPriceShow = null;
    target.mGroupVipBuy = null;
    target.mTvVipJine = null;
    target.mViewHuiuanBg = null;
    target.mClMainView = null;
    target.mTvLichengPaic = null;
    target.anmiFackBuyView = null;
    target.mGroupCarInfo = null;
    target.mIvTopBanner = null;
    target.mVipRule = null;
    target.mTvLeftMenuTitle = null;
    target.mViewVipRuleTitle = null;
  }
}
