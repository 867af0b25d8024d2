/*
 * Binds MainActivity's views from a source view hierarchy and clears them again on unbind; the
 * constructor must run before unbind, and unbind may run only once.
 */
package com.search.carproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.widget.AnmiFackBuyView;
import com.search.carproject.widget.BottomTabView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's view fields; it is null once unbind has run.
   */
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type, so a
    // missing view fails here rather than on later use.
    target.mBottomTabView = Utils.findRequiredViewAsType(source, R.id.btv, "field 'mBottomTabView'", BottomTabView.class);
    target.mLlGoumaiAnmi = Utils.findRequiredViewAsType(source, R.id.ll_goumai_anmi, "field 'mLlGoumaiAnmi'", AnmiFackBuyView.class);
    // These views are only checked for presence; the activity keeps no field for them.
    Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'mIvHeaderIcon'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomTabView = null;
    target.mLlGoumaiAnmi = null;
  }
}
