/*
 * Launches a caller-built Intent unchanged and tags a successful result with that launch's request
 * code.
 */
package com.search.carproject.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class  CommonActResultContract: ActivityResultContract<Intent, Intent?>() {

    /**
     * Set by createIntent from the REQUEST_CODE extra, or -1 if it is absent; parseResult reads it
     * back.
     */
    var requestCode = -1

    override fun createIntent(
        context: Context, intent: Intent
    ): Intent {
        requestCode = intent.getIntExtra("REQUEST_CODE",-1)
            return intent
    }

    override fun parseResult(
        resultCode: Int, intent: Intent?
    ): Intent? {
        // Non-OK or data-less results give null; otherwise the returned Intent gains RESULT_CODE
        // and REQUEST_CODE extras.
        return if (intent != null && resultCode == Activity.RESULT_OK) {
            intent.run {
                putExtra("RESULT_CODE",resultCode)
                putExtra("REQUEST_CODE",requestCode)
            }
        } else null
    }
}
