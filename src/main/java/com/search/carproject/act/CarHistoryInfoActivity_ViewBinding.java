/*
 * Puts the report list and the animated view of the history screen into the activity's fields from
 * a root view, and clears them on unbind. A missing id or a wrong view class throws during
 * construction.
 */
package com.search.carproject.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;
import com.search.carproject.widget.AnmiFackBuyView;

public class CarHistoryInfoActivity_ViewBinding implements Unbinder {
  public CarHistoryInfoActivity target;

  @UiThread
  public CarHistoryInfoActivity_ViewBinding(CarHistoryInfoActivity target, View source) {
    this.target = target;

    target.mRvYlreport = Utils.findRequiredViewAsType(source, R.id.rv_ylreport, "field 'mRvYlreport'", RecyclerView.class);
    target.anmiFackBuyView = Utils.findRequiredViewAsType(source, R.id.animafackbuy, "field 'anmiFackBuyView'", AnmiFackBuyView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    CarHistoryInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a repeated unbind throws, since target can no longer be found.
    this.target = null;

    target.mRvYlreport = null;
    target.anmiFackBuyView = null;


  }
}
