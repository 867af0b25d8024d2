/*
 * Routes the camera-and-storage permission result back to the activity: a grant calls
 * onCameraGranted, and a denial shows a short toast.
 */
package com.search.carproject.base

import com.blankj.utilcode.util.PermissionUtils
import com.search.carproject.util.Tos

class CameraPermissionCallback(private val baseActivity: BaseVMActivity<*, *>) :
    PermissionUtils.SimpleCallback {

    override fun onGranted() {
        baseActivity.onCameraGranted()
    }

    override fun onDenied() {
        Tos.showToastShort("您拒绝了相机权限，无法打开相机")
    }
}
