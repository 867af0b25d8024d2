/*
 * Binds the fourteen views of CarValueActivity's layout to its fields and releases them. The
 * constructor resolves each id under the root view with ButterKnife's required, typed lookups, so
 * a missing view or one of the wrong class fails the bind. The two tab containers are typed as
 * FrameLayout, the info group as a ConstraintLayout Group, and every other view as a TextView.
 * unbind nulls all fourteen fields and may be called only once; a repeat call throws
 * IllegalStateException because target has already been cleared.
 */
package com.search.carproject.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

public class CarValueActivity_ViewBinding implements Unbinder {
    public CarValueActivity target;

    @UiThread
    public CarValueActivity_ViewBinding(CarValueActivity target, View source) {
        this.target = target;

        target.mFmMaiche = Utils.findRequiredViewAsType(source, R.id.fmMaiche, "field 'mFmMaiche'", FrameLayout.class);
        target.mFmShouche = Utils.findRequiredViewAsType(source, R.id.fmShouche, "field 'mFmShouche'", FrameLayout.class);
        target.mTvMainche = Utils.findRequiredViewAsType(source, R.id.tvMainche, "field 'mTvMainche'", TextView.class);
        target.mTvShouche = Utils.findRequiredViewAsType(source, R.id.tvShouche, "field 'mTvShouche'", TextView.class);
        target.mGroupHasInfo = Utils.findRequiredViewAsType(source, R.id.groupHasInfo, "field 'mGroupHasInfo'", Group.class);
        target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'mTvCarName'", TextView.class);
        target.mTvSPTime = Utils.findRequiredViewAsType(source, R.id.tvSPTime, "field 'mTvSPTime'", TextView.class);
        target.mTvDrivingMiles = Utils.findRequiredViewAsType(source, R.id.tvDrivingMiles, "field 'mTvDrivingMiles'", TextView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'mTvCity'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
        target.mTvPricePercent = Utils.findRequiredViewAsType(source, R.id.tvPricePercent, "field 'mTvPricePercent'", TextView.class);
        target.mTvGradeA = Utils.findRequiredViewAsType(source, R.id.tvGradeA, "field 'mTvGradeA'", TextView.class);
        target.mTvGradeB = Utils.findRequiredViewAsType(source, R.id.tvGradeB, "field 'mTvGradeB'", TextView.class);
        target.mTvGradeC = Utils.findRequiredViewAsType(source, R.id.tvGradeC, "field 'mTvGradeC'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        CarValueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the null check above rejects any second call.
        this.target = null;

        // Nulling the view fields removes the activity's references to the released layout's
        // views.
        target.mFmMaiche = null;
        target.mFmShouche = null;
        target.mTvMainche = null;
        target.mTvShouche = null;
        target.mGroupHasInfo = null;
        target.mTvCarName = null;
        target.mTvSPTime = null;
        target.mTvDrivingMiles = null;
        target.mTvCity = null;
        target.mTvPrice = null;
        target.mTvPricePercent = null;
        target.mTvGradeA = null;
        target.mTvGradeB = null;
        target.mTvGradeC = null;
    }
}
