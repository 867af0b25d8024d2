/*
 * Wires the battery result list and the left button into the activity from a root view. Unbind
 * drops both references, so the binding no longer reaches the views or the activity.
 */
package com.search.carproject.act;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

public final class BatteryResultActivity_ViewBinding implements Unbinder {
  public BatteryResultActivity target;

  @UiThread
  public BatteryResultActivity_ViewBinding(BatteryResultActivity target, View source) {
    this.target = target;

    target.mRvBatteryResult = Utils.findRequiredViewAsType(source, R.id.rv_battery_result, "field 'mRvBatteryResult'", RecyclerView.class);
    // Only findRequiredView is used here, so leftBtn is checked for presence but not cast to a
    // narrower type.
    target.leftBtn = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn'");
    }

  @Override
  public final void unbind() {
    BatteryResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBatteryResult = null;
    target.leftBtn = null;
  }
}
