/*
 * Binds the brand recycler view and the bubble scroller into the brand list activity, and nulls
 * both on unbind. The letter view is only checked for presence, yet a layout without it still
 * fails binding.
 */
package com.search.carproject.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;
import com.search.carproject.widget.BubbleScroller;

public class BrandCarListActivity_ViewBinding implements Unbinder {
  public BrandCarListActivity target;

  @UiThread
  public BrandCarListActivity_ViewBinding(BrandCarListActivity target, View source) {
    this.target = target;

    target.mRVCarBrands = Utils.findRequiredViewAsType(source, R.id.rv_car_brands, "field 'mRVCarBrands'", RecyclerView.class);
    target.mBubbleScroller = Utils.findRequiredViewAsType(source, R.id.mBubbleScroller, "field 'mBubbleScroller'", BubbleScroller.class);
    // The letter view must exist, but the activity keeps no field for it
    Utils.findRequiredViewAsType(source, R.id.tv_letter_show, "field 'mTvLetterShow'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    BrandCarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above; only the two stored
    // fields need resetting.
    this.target = null;

    target.mRVCarBrands = null;
    target.mBubbleScroller = null;
  }
}
