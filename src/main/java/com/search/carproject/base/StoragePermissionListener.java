/*
 * A dialog listener whose cancel action requests the two storage permissions. A grant is passed to
 * the fragment's onStorageGranted and a denial is shown as a toast; confirm does nothing.
 */
package com.search.carproject.base;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;
import com.search.carproject.frm.OrderListFragment;
import com.search.carproject.util.Tos;

import app.vin.CommonDialog;

public final class StoragePermissionListener
	implements CommonDialog.Listener {
	public final BaseFragment fragment;

	/**
	 * The OrderListFragment is kept as a BaseFragment for the grant callback.
	 */
	public StoragePermissionListener(OrderListFragment orderListFragment) {
		fragment = orderListFragment;
	}

	@Override
	public final void onCancel() {
		PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE,
								   Manifest.permission.WRITE_EXTERNAL_STORAGE)
					   .callback(new PermissionUtils.SimpleCallback() {
						   @Override
						   public void onGranted() {
							   fragment.onStorageGranted();
						   }

						   @Override
						   public void onDenied() {
							   Tos.INSTANCE.showToastShort("您拒绝了存储权限，无法为您提供识别服务");
						   }
					   })
					   .request();
	}

	@Override
	public final void onConfirm() {
	}
}
