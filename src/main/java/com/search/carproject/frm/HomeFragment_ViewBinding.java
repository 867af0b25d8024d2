/*
 * Links HomeFragment's annotated fields to views found by id in a given root, and clears them
 * again on unbind. The constructor assigns every field at once; findRequiredView and
 * findRequiredViewAsType throw if an id is missing or the view has the wrong type. The field
 * description string is used in that error message. unbind nulls the same fields and may run only
 * once per binding.
 */
package com.search.carproject.frm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here means the bindings were already
   * released.
   */
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The typed lookup casts to TextView and fails at bind time if the view is of another type.
    target.mTvOil92Price = Utils.findRequiredViewAsType(source, R.id.tvOil92Price, "field 'mTvOil92Price'", TextView.class);
    target.mTvOil95Price = Utils.findRequiredViewAsType(source, R.id.tvOil95Price, "field 'mTvOil95Price'", TextView.class);
    target.mTvOil98Price = Utils.findRequiredViewAsType(source, R.id.tvOil98Price, "field 'mTvOil98Price'", TextView.class);
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'mTvUpdateTime'", TextView.class);
    // The click-target views are bound untyped because their fields are plain View.
    target.mViewWeiBaoClick = Utils.findRequiredView(source, R.id.viewWeiBaoClick, "field 'mViewWeiBaoClick'");
    target.mViewCarBornInfoClick = Utils.findRequiredView(source, R.id.viewCarBornInfoClick, "field 'mViewCarBornInfoClick'");
    target.mViewAccidentRecordClick = Utils.findRequiredView(source, R.id.viewAccidentRecordClick, "field 'mViewAccidentRecordClick'");
    target.mRvHomeItems = Utils.findRequiredViewAsType(source, R.id.rvHomeItems, "field 'mRvHomeItems'", RecyclerView.class);
    target.mViewChangeOriCityClick = Utils.findRequiredView(source, R.id.viewChangeOriCityClick, "field 'mViewChangeOriCityClick'");
    target.mTvOriCity = Utils.findRequiredViewAsType(source, R.id.tvOriCity, "field 'mTvOriCity'", TextView.class);
    target.mIvOil92Arise = Utils.findRequiredViewAsType(source, R.id.ivOil92Arise, "field 'mIvOil92Arise'", ImageView.class);
    target.mTvOil92Arise = Utils.findRequiredViewAsType(source, R.id.tvOil92Arise, "field 'mTvOil92Arise'", TextView.class);
    target.mIvOil95Arise = Utils.findRequiredViewAsType(source, R.id.ivOil95Arise, "field 'mIvOil95Arise'", ImageView.class);
    target.mTvOil95Arise = Utils.findRequiredViewAsType(source, R.id.tvOil95Arise, "field 'mTvOil95Arise'", TextView.class);
    target.mIvOil98Arise = Utils.findRequiredViewAsType(source, R.id.ivOil98Arise, "field 'mIvOil98Arise'", ImageView.class);
    target.mTvOil98Arise = Utils.findRequiredViewAsType(source, R.id.tvOil98Arise, "field 'mTvOil98Arise'", TextView.class);
    target.mTvNextChangeOilDate = Utils.findRequiredViewAsType(source, R.id.tvNextChangeOilDate, "field 'mTvNextChangeOilDate'", TextView.class);
    target.mBannerImage = Utils.findRequiredViewAsType(source, R.id.bannerImage, "field 'mBannerImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Nulls the same eighteen fields assigned in the constructor, so the fragment holds no views
    // after unbind.
    target.mTvOil92Price = null;
    target.mTvOil95Price = null;
    target.mTvOil98Price = null;
    target.mTvUpdateTime = null;
    target.mViewWeiBaoClick = null;
    target.mViewCarBornInfoClick = null;
    target.mViewAccidentRecordClick = null;
    target.mRvHomeItems = null;
    target.mViewChangeOriCityClick = null;
    target.mTvOriCity = null;
    target.mIvOil92Arise = null;
    target.mTvOil92Arise = null;
    target.mIvOil95Arise = null;
    target.mTvOil95Arise = null;
    target.mIvOil98Arise = null;
    target.mTvOil98Arise = null;
    target.mTvNextChangeOilDate = null;
    target.mBannerImage = null;
  }
}
