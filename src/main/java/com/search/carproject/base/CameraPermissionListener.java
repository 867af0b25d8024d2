/*
 * A dialog listener whose cancel action requests the two storage permissions plus the camera
 * permission. A grant is passed to the fragment's onCameraGranted and a denial is shown as a
 * toast; its confirm action does nothing.
 */
package com.search.carproject.base;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;
import com.search.carproject.frm.OrderListFragment;
import com.search.carproject.util.Tos;

import app.vin.CommonDialog;

public final class CameraPermissionListener
	implements CommonDialog.Listener {
	public final BaseFragment fragment;

	/**
	 * The OrderListFragment is kept as a BaseFragment for the grant callback.
	 */
	public CameraPermissionListener(OrderListFragment orderListFragment) {
		fragment = orderListFragment;
	}

	@Override
	public final void onCancel() {
		PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE,
								   Manifest.permission.WRITE_EXTERNAL_STORAGE,
								   Manifest.permission.CAMERA)
					   .callback(new PermissionUtils.SimpleCallback() {
						   @Override
						   public void onGranted() {
							   fragment.onCameraGranted();
						   }

						   @Override
						   public void onDenied() {
							   Tos.INSTANCE.showToastShort("您拒绝了相机权限，无法打开相机");
						   }
					   })
					   .request();
	}

	@Override
	public final void onConfirm() {
	}
}
