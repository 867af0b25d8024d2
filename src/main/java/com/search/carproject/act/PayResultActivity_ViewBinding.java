/*
 * Binds twelve views of the pay result screen into PayResultActivity's fields and clears the same
 * twelve in unbind, so a field added to one list must be added to the other. Each lookup is
 * required and typed, so a missing id or a view whose class does not match throws during
 * construction.
 */
package com.search.carproject.act;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;
import com.search.carproject.widget.AnmiFackBuyView;

public final class PayResultActivity_ViewBinding implements Unbinder {
  public PayResultActivity target;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    target.mBtnBack2Main = Utils.findRequiredViewAsType(source, R.id.btnBack2Main, "field 'mBtnBack2Main'", Button.class);
    // mBtnPostDrivingLicense is looked up as a TextView despite its name, so the layout view only
    // has to be a TextView or a subclass of it. The same holds for mBtnNoDrivingWithChuxian and
    // mBtnSigature below.
    target.mBtnPostDrivingLicense = Utils.findRequiredViewAsType(source, R.id.btnPostDrivingLicense, "field 'mBtnPostDrivingLicense'", TextView.class);
    target.mIvPayResult = Utils.findRequiredViewAsType(source, R.id.ivPayResult, "field 'mIvPayResult'", ImageView.class);
    target.mTvPayResultState = Utils.findRequiredViewAsType(source, R.id.tvPayResultState, "field 'mTvPayResultState'", TextView.class);
    target.mTvPayFailedTips = Utils.findRequiredViewAsType(source, R.id.tvPayFailedTips, "field 'mTvPayFailedTips'", TextView.class);
    target.mRvAccidentReport = Utils.findRequiredViewAsType(source, R.id.rvAccidentReport, "field 'mRvAccidentReport'", RecyclerView.class);
    target.mRvCommentDemo = Utils.findRequiredViewAsType(source, R.id.rvCommentDemo, "field 'mRvCommentDemo'", RecyclerView.class);
    target.mGroupPayResultDemo = Utils.findRequiredViewAsType(source, R.id.groupPayResultDemo, "field 'mGroupPayResultDemo'", Group.class);
    target.anmiFackBuyView = Utils.findRequiredViewAsType(source, R.id.animFackBuy, "field 'anmiFackBuyView'", AnmiFackBuyView.class);
    // The field mBtnNoDrivingCheck is filled from btnNoDrivingWithChuxianDep, not from an id
    // matching its own name, so renaming either side means changing this line.
    target.mBtnNoDrivingCheck = Utils.findRequiredViewAsType(source, R.id.btnNoDrivingWithChuxianDep, "field 'mBtnNoDrivingCheck'", Button.class);
    target.mBtnNoDrivingWithChuxian = Utils.findRequiredViewAsType(source, R.id.btnNoDrivingWithChuxian, "field 'mBtnNoDrivingWithChuxian'", TextView.class);
    target.mBtnSigature = Utils.findRequiredViewAsType(source, R.id.btnSigature, "field 'mBtnSigature'", TextView.class);
  }

  /**
   * This unbind carries no CallSuper, and because the class is final it cannot be overridden
   * anyway.
   */
  @Override
  public final void unbind() {
    PayResultActivity target = this.target;
    // A null target here means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack2Main = null;
    target.mBtnPostDrivingLicense = null;
    target.mIvPayResult = null;
    target.mTvPayResultState = null;
    target.mTvPayFailedTips = null;
    target.mRvAccidentReport = null;
    target.mRvCommentDemo = null;
    target.mGroupPayResultDemo = null;
    target.anmiFackBuyView = null;
    target.mBtnNoDrivingCheck = null;
    target.mBtnNoDrivingWithChuxian = null;
    target.mBtnSigature = null;
  }
}
