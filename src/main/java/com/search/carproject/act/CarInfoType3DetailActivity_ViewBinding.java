/*
 * Binds the three close areas and the detail RecyclerView of the slide-in model screen into its
 * fields, and nulls all four on unbind. Lookups throw when an id is missing, so the layout must
 * hold every one of them.
 */
package com.search.carproject.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

public class CarInfoType3DetailActivity_ViewBinding implements Unbinder {
  public CarInfoType3DetailActivity target;

  @UiThread
  public CarInfoType3DetailActivity_ViewBinding(CarInfoType3DetailActivity target, View source) {
    this.target = target;

    // The close areas are fetched untyped, since the activity only sets click listeners on them.
    target.mViewFinishClick = Utils.findRequiredView(source, R.id.view_finish_click, "field 'mViewFinishClick'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewLeftFinish = Utils.findRequiredView(source, R.id.view_left_finish, "field 'mViewLeftFinish'");
    target.mViewTopFinish = Utils.findRequiredView(source, R.id.view_top_finish, "field 'mViewTopFinish'");
  }

  @Override
  @CallSuper
  public final void unbind() {
    CarInfoType3DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on, a repeated unbind throws at the check above.
    this.target = null;

    target.mViewFinishClick = null;
    target.mRecyclerView = null;
    target.mViewLeftFinish = null;
    target.mViewTopFinish = null;
  }
}
