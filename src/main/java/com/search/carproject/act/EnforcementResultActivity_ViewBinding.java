/*
 * Binds and releases the one view field of EnforcementResultActivity. The constructor looks up the
 * RecyclerView in the given source view and stores it in the activity, and unbind clears both its
 * own reference and that field.
 */
package com.search.carproject.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

public class EnforcementResultActivity_ViewBinding implements Unbinder {
  public EnforcementResultActivity target;

  @UiThread
  public EnforcementResultActivity_ViewBinding(EnforcementResultActivity target, View source) {
    this.target = target;

    target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rvResult, "field 'mRvResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    EnforcementResultActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvResult = null;
  }
}
