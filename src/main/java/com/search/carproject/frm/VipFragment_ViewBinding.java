/*
 * Binds the VIP screen's views into VipFragment's public fields and later releases them. The
 * constructor looks up each view by id under the given root view and assigns it to the matching
 * field. unbind sets the same fields to null so the fragment stops holding those views. A binding
 * can be unbound only once, because the second call finds its target already cleared and throws.
 */
package com.search.carproject.frm;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

public class VipFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as used up.
   */
  public VipFragment target;

  /**
   * Each lookup must succeed: findRequiredViewAsType requires the view to exist with the stated
   * type, and the quoted field name is used in its error message. The three plan-card click areas
   * are fetched as plain Views because only their click and background are used.
   */
  @UiThread
  public VipFragment_ViewBinding(VipFragment target, View source) {
    this.target = target;

    target.mBtnOpenVip = Utils.findRequiredViewAsType(source, R.id.btn_openVip, "field 'mBtnOpenVip'", Button.class);
    target.mRvPayMethod = Utils.findRequiredViewAsType(source, R.id.rv_pay_method, "field 'mRvPayMethod'", RecyclerView.class);
    target.mTvYearPrice = Utils.findRequiredViewAsType(source, R.id.tv_yearPrice, "field 'mTvYearPrice'", TextView.class);
    target.mTvSixMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_sixMonthPrice, "field 'mTvSixMonthPrice'", TextView.class);
    target.mTvOneMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_oneMonthPrice, "field 'mTvOneMonthPrice'", TextView.class);
    target.mTvYearDayPrice = Utils.findRequiredViewAsType(source, R.id.tv_yearDayPrice, "field 'mTvYearDayPrice'", TextView.class);
    target.mTvHYearDayPrice = Utils.findRequiredViewAsType(source, R.id.tv_hYearDayPrice, "field 'mTvHYearDayPrice'", TextView.class);
    target.mTvMonthDayPrice = Utils.findRequiredViewAsType(source, R.id.tv_monthDayPrice, "field 'mTvMonthDayPrice'", TextView.class);
    target.mTvYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_yearTitle, "field 'mTvYearTitle'", TextView.class);
    target.mTvHalfYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_halfYearTitle, "field 'mTvHalfYearTitle'", TextView.class);
    target.mTvMonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_monthTitle, "field 'mTvMonthTitle'", TextView.class);
    target.mTvUserRule = Utils.findRequiredViewAsType(source, R.id.tv_userRule, "field 'mTvUserRule'", TextView.class);
    target.mRvVipRight = Utils.findRequiredViewAsType(source, R.id.rv_vipRight, "field 'mRvVipRight'", RecyclerView.class);
    target.mViewYearVipPriceClick = Utils.findRequiredView(source, R.id.view_yearVipPriceClick, "field 'mViewYearVipPriceClick'");
    target.mViewHalfYearVipPriceClick = Utils.findRequiredView(source, R.id.view_halfYearVipPriceClick, "field 'mViewHalfYearVipPriceClick'");
    target.mViewMonthVipPriceClick = Utils.findRequiredView(source, R.id.view_monthVipPriceClick, "field 'mViewMonthVipPriceClick'");
    Utils.findRequiredViewAsType(source, R.id.clm_mainView, "field 'mClmMainView'", ConstraintLayout.class);
    target.rlLeftBtnClick = Utils.findRequiredView(source, R.id.rl_left_btn_click, "field 'rlLeftBtnClick'");
    target.tvVipService = Utils.findRequiredViewAsType(source, R.id.tv_vip_service, "field 'tvVipService'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.mIvHdeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHdeader'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
    target.mTvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_vipContent, "field 'mTvVipContent'", TextView.class);
  }

  /**
   * The target is cleared before the fields, so a repeat call fails at the null check instead of
   * clearing the fields again.
   */
  @Override
  @CallSuper
  public final void unbind() {
    VipFragment target = this.target;
    // The check catches a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is reset here, so a field added to one list must be
    // added to the other.
    target.mBtnOpenVip = null;
    target.mRvPayMethod = null;
    target.mTvYearPrice = null;
    target.mTvSixMonthPrice = null;
    target.mTvOneMonthPrice = null;
    target.mTvYearDayPrice = null;
    target.mTvHYearDayPrice = null;
    target.mTvMonthDayPrice = null;
    target.mTvYearTitle = null;
    target.mTvHalfYearTitle = null;
    target.mTvMonthTitle = null;
    target.mTvUserRule = null;
    target.mRvVipRight = null;
    target.mViewYearVipPriceClick = null;
    target.mViewHalfYearVipPriceClick = null;
    target.mViewMonthVipPriceClick = null;
    target.rlLeftBtnClick = null;
    target.tvVipService = null;
    target.checkBox = null;
    target.mIvHdeader = null;
    target.mTvUserName = null;
    target.mTvVipContent = null;
  }
}
