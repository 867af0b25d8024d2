package com.search.carproject.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the gallery to pick one image; hands back the result Intent (its data is the image's
 * Uri), or an empty Intent when nothing was picked.
 */
class PhotoActResultContract : ActivityResultContract<Int, Intent>() {
    override fun createIntent(context: Context, input: Int): Intent {
        return Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Intent {
        return if (intent != null && resultCode == Activity.RESULT_OK) intent else Intent()
    }
}
