/*
 * Connects MyFragment's seven view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each view by id in the given root and assigns it to the fragment.
 * unbind nulls those fields and drops the fragment reference.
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

public class MyFragment_ViewBinding implements Unbinder {
  public MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
    target.mRvMyItems = Utils.findRequiredViewAsType(source, R.id.rv_my_items, "field 'mRvMyItems'", RecyclerView.class);
    target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'mTvVipTime'", TextView.class);
    target.mIvVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'mIvVipIcon'", ImageView.class);
    target.mTvVIpCenter = Utils.findRequiredViewAsType(source, R.id.tv_vip_center, "field 'mTvVIpCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    MyFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding on to them.
    target.mIvHeadImg = null;
    target.mTvUserName = null;
    target.mTvUserId = null;
    target.mRvMyItems = null;
    target.mTvVipTime = null;
    target.mIvVipIcon = null;
    target.mTvVIpCenter = null;
  }
}
