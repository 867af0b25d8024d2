/*
 * Routes the storage permission result back to the activity: a grant calls onStorageGranted, and a
 * denial shows a short toast.
 */
package com.search.carproject.base

import com.blankj.utilcode.util.PermissionUtils
import com.search.carproject.util.Tos

class StoragePermissionCallback(private val activity: BaseVMActivity<*, *>) :
    PermissionUtils.SimpleCallback {

    override fun onGranted() {
            activity.onStorageGranted()
    }

    override fun onDenied() {
        Tos.showToastShort("您拒绝了存储权限，无法为您提供识别服务")
    }
}
