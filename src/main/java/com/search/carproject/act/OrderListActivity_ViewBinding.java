/*
 * Binds the order list screen's indicator, view pager and AnmiFackBuyView from a source view into
 * the activity's fields, and clears them again in unbind. Each lookup is required and typed, so a
 * layout lacking one of these ids, or holding a view of another class, makes the constructor throw
 * rather than leave a null field.
 */
package com.search.carproject.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;
import com.search.carproject.widget.AnmiFackBuyView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderListActivity_ViewBinding implements Unbinder {
  public OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.order_view_pager, "field 'mViewPager'", ViewPager.class);
    target.anmiFackBuyView = Utils.findRequiredViewAsType(source, R.id.animFackBuy, "field 'anmiFackBuyView'", AnmiFackBuyView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    OrderListActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.anmiFackBuyView = null;
  }
}
