/*
 * Handles a camera permission result for Camera2Activity: a full grant sets the activity's flag
 * and starts the preview, while any denial only logs and shows a long toast pointing to settings.
 */
package app.callback

import com.blankj.utilcode.util.PermissionUtils
import com.search.carproject.act.Camera2Activity
import com.search.carproject.util.LogU
import com.search.carproject.util.Tos

class CameraPermissionCallback (val activity:Camera2Activity)  : PermissionUtils.FullCallback {
    override fun onGranted(permissionsGranted: MutableList<String>) {
        LogU.d("onGranted===" + permissionsGranted.size)
        // The preview starts only when exactly three permissions come back granted; any other
        // count leaves the flag unset.
        if(permissionsGranted.size == 3){
            activity.permissionGranted = true
            activity.startCameraPreview()
        }
    }

    override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
        LogU.d("onGranted===onDenied")
        Tos.showToastLong("未获取到相机权限，请在设置中修改")
    }
}
