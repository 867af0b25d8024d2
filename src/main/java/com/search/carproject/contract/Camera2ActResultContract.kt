/*
 * Launches Camera2Activity through the Activity Result API, passing the caller's Int as an extra
 * under the request-code key.
 */
package com.search.carproject.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.search.carproject.act.Camera2Activity

class Camera2ActResultContract : ActivityResultContract<Int, Intent?>() {
    override fun createIntent(
        context: Context, requestCode: Int
    ): Intent {
        return Intent(context, Camera2Activity::class.java).also {
            it.putExtra("START_CANERA2_REQUEST_CODE", requestCode)
        }
    }

    override fun parseResult(
        resultCode: Int, intent: Intent?
    ): Intent? {
        // A cancelled or data-less result becomes an empty Intent rather than null, so callers get
        // a non-null value despite the declared nullable type.
        return if (intent != null && resultCode == Activity.RESULT_OK) {
            intent
        } else Intent()
    }
}
