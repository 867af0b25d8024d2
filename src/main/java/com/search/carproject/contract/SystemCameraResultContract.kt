/*
 * Opens a camera Intent from GeneralUtil.goCameraIntent in the external cache directory and
 * returns its PHOTO_PATH extra with the result; createIntent must run first to set the shared
 * photoPath.
 */
package com.search.carproject.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.search.carproject.util.GeneralUtil

class SystemCameraResultContract : ActivityResultContract<Int, Intent?>() {

    var photoPath: String? = null

    override fun createIntent(
        context: Context,
        requestCode: Int
    ): Intent {
        // Without an external cache directory an empty Intent is launched and photoPath keeps its
        // previous value.
        return context.externalCacheDir?.let {
            GeneralUtil.goCameraIntent(context, it).also {
                photoPath = it.getStringExtra("PHOTO_PATH")
            }
        } ?: Intent()
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Intent {
        return if (intent != null && resultCode == Activity.RESULT_OK) {
            intent.apply {
                putExtra("PHOTO_PATH", photoPath)
            }
        } else Intent().apply {
            if (resultCode == Activity.RESULT_OK) {

                putExtra("PHOTO_PATH", photoPath)
            } else {
                putExtra("PHOTO_PATH", "")
            }
        }
    }
}
