/*
 * Binds the success screen's two buttons into the activity and sets them to null in unbind. A
 * third view, tv_infos, is looked up only so that a layout without it fails at bind time.
 */
package com.search.carproject.act;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

public class OrderSuccessActivity_ViewBinding implements Unbinder {
  public OrderSuccessActivity target;

  @UiThread
  public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target, View source) {
    this.target = target;

    target.mBtnBack2Main = Utils.findRequiredViewAsType(source, R.id.btnBack2Main, "field 'mBtnBack2Main'", Button.class);
    target.mBtnCountTime = Utils.findRequiredViewAsType(source, R.id.btnCounttime, "field 'mBtnCountTime'", Button.class);
    // Only checks that the view exists; the activity keeps no field for it
    Utils.findRequiredViewAsType(source, R.id.tv_infos, "field 'mtvInfos'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    OrderSuccessActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack2Main = null;
    // No field is cleared for tv_infos, since the constructor stored none.
    target.mBtnCountTime = null;
  }
}
