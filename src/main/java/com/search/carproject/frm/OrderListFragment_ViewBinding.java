/*
 * Binds the fragment's mRLRecyclerView to the rl_recycler_view view found in the given root view,
 * failing if that view is absent. unbind clears the field and drops the fragment reference, so
 * calling it a second time throws IllegalStateException.
 */
package com.search.carproject.frm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;
import com.search.carproject.widget.RLRecyclerView;

public class OrderListFragment_ViewBinding implements Unbinder {
  public OrderListFragment fragment;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.fragment = target;

    target.mRLRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_recycler_view, "field 'mRLRecyclerView'", RLRecyclerView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    OrderListFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mRLRecyclerView = null;
  }
}
