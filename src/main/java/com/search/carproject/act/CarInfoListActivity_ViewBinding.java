/*
 * Binds ten views of the factory info screen into the activity: six typed lookups (four text
 * views, a RecyclerView and an ImageView) and four plain View click areas. Each lookup throws when
 * its id is missing or the view has another class, so the layout must contain all ten. Unbind
 * nulls the same ten fields in one pass.
 */
package com.search.carproject.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

public class CarInfoListActivity_ViewBinding implements Unbinder {
  public CarInfoListActivity target;

  @UiThread
  public CarInfoListActivity_ViewBinding(CarInfoListActivity target, View source) {
    this.target = target;

    target.mTvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'mTvVin'", TextView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mTvGuoBiao = Utils.findRequiredViewAsType(source, R.id.tv_guo_biao, "field 'mTvGuoBiao'", TextView.class);
    target.mTvLists = Utils.findRequiredViewAsType(source, R.id.tv_lists, "field 'mTvLists'", RecyclerView.class);
    target.mIvBrandLogo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'mIvBrandLogo'", ImageView.class);
    // These four are fetched as plain View, which is enough for CarInfoListActivity to attach
    // click listeners to them.
    target.mViewClick1 = Utils.findRequiredView(source, R.id.view_click1, "field 'mViewClick1'");
    target.mViewClick2 = Utils.findRequiredView(source, R.id.view_click2, "field 'mViewClick2'");
    target.mViewClick3 = Utils.findRequiredView(source, R.id.view_click3, "field 'mViewClick3'");
    target.mViewClick4 = Utils.findRequiredView(source, R.id.view_click4, "field 'mViewClick4'");
  }

  @Override
  @CallSuper
  public final void unbind() {
    CarInfoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws at the check above instead of running
    // again.
    this.target = null;

    target.mTvVin = null;
    target.mTvCarName = null;
    target.mTextView = null;
    target.mTvGuoBiao = null;
    target.mTvLists = null;
    target.mIvBrandLogo = null;
    target.mViewClick1 = null;
    target.mViewClick2 = null;
    target.mViewClick3 = null;
    target.mViewClick4 = null;
  }
}
