/*
 * Fills the result list and left button fields of the activity from a root view, and clears them
 * on unbind. The lookup throws if either id is missing from the layout.
 */
package com.search.carproject.act;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

public final class BatteryResultActivityV2_ViewBinding implements Unbinder {
  public BatteryResultActivityV2 target;

  @UiThread
  public BatteryResultActivityV2_ViewBinding(BatteryResultActivityV2 target, View source) {
    this.target = target;

    target.mRvBatteryResult = Utils.findRequiredViewAsType(source, R.id.rv_battery_result, "field 'mRvBatteryResult'", RecyclerView.class);
    target.leftBtn = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn'");
    }

  @Override
  public final void unbind() {
    BatteryResultActivityV2 target = this.target;
    // The target is nulled on the first unbind, so a second call throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBatteryResult = null;
    target.leftBtn = null;
  }
}
