/*
 * Binds seven views of EmergencyReportUrlActivity by id under the given root and nulls them again
 * on unbind; a missing id, or a typed view of the wrong class, throws IllegalStateException during
 * construction.
 */
package com.search.carproject.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.search.carproject.R;

public final class EmergencyReportUrlActivity_ViewBinding implements Unbinder {
  public EmergencyReportUrlActivity target;

  @UiThread
  public EmergencyReportUrlActivity_ViewBinding(EmergencyReportUrlActivity target, View source) {
    this.target = target;

    // The layout view must be a SubsamplingScaleImageView, because the lookup casts to that class.
    target.ivInsw = Utils.findRequiredViewAsType(source, R.id.iv_insw, "field 'ivInsw'", SubsamplingScaleImageView.class);
    target.mTvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'mTvVin'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mtvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'mtvReport'", TextView.class);
    target.mtvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mtvMode'", TextView.class);
    // Untyped lookups accept any View subclass.
    target.clCoverLayout = Utils.findRequiredView(source, R.id.cl_cover_layout, "field 'clCoverLayout'");
    target.mingcijieshi = Utils.findRequiredView(source, R.id.mingcijieshi, "field 'mingcijieshi'");
  }

  @Override
  public final void unbind() {
    EmergencyReportUrlActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInsw = null;
    target.mTvVin = null;
    target.mTvOrder = null;
    target.mtvReport = null;
    target.mtvMode = null;
    target.clCoverLayout = null;
    target.mingcijieshi = null;
  }
}
