/*
 * Binds the tab strip and the pager of LegalPersonOrCompanyActivity from the source view into the
 * activity's fields, and unbind later sets both fields to null. Each lookup uses
 * findRequiredViewAsType, so a missing id or a view of another type fails at bind time instead of
 * leaving a null field.
 */
package com.search.carproject.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LegalPersonOrCompanyActivity_ViewBinding implements Unbinder {
  public LegalPersonOrCompanyActivity target;

  @UiThread
  public LegalPersonOrCompanyActivity_ViewBinding(LegalPersonOrCompanyActivity target,
      View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    LegalPersonOrCompanyActivity target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
