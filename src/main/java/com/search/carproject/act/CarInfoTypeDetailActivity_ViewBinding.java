/*
 * Binds the four views of CarInfoTypeDetailActivity's layout to its fields and clears them again.
 * The constructor looks each id up under the given root view with ButterKnife's required lookups,
 * which fail if a view is absent or, for the list, is not a RecyclerView. unbind nulls the same
 * fields and may run only once per binding; a second call throws.
 */
package com.search.carproject.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

public class CarInfoTypeDetailActivity_ViewBinding implements Unbinder {
    public CarInfoTypeDetailActivity target;

    @UiThread
    public CarInfoTypeDetailActivity_ViewBinding(CarInfoTypeDetailActivity target, View source) {
        this.target = target;

        target.mViewFinishClick = Utils.findRequiredView(source, R.id.viewFinishClick, "field 'mViewFinishClick'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mViewLeftFinish = Utils.findRequiredView(source, R.id.viewLeftFinish, "field 'mViewLeftFinish'");
        target.mViewTopFinish = Utils.findRequiredView(source, R.id.viewTopFinish, "field 'mViewTopFinish'");
    }

    @Override
    @CallSuper
    public final void unbind() {
        CarInfoTypeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target before clearing the fields makes any repeat unbind fail at the null
        // check above.
        this.target = null;

        target.mViewFinishClick = null;
        target.mRecyclerView = null;
        target.mViewLeftFinish = null;
        target.mViewTopFinish = null;
    }
}
