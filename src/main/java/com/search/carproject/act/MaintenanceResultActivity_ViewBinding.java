/*
 * Binds the single list view of MaintenanceResultActivity from the source view and clears it again
 * in unbind. The header and footer views are not handled here, because the activity looks them up
 * itself after inflating them.
 */
package com.search.carproject.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

public class MaintenanceResultActivity_ViewBinding implements Unbinder {
  public MaintenanceResultActivity target;

  @UiThread
  public MaintenanceResultActivity_ViewBinding(MaintenanceResultActivity target, View source) {
    this.target = target;

    target.mRvMaintenance = Utils.findRequiredViewAsType(source, R.id.rvMaintenance, "field 'mRvMaintenance'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    MaintenanceResultActivity target = this.target;
    // A repeated unbind throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMaintenance = null;
  }
}
