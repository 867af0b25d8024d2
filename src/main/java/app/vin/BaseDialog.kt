/*
 * Template for dialogs in the shared dialog style: onCreate sets the subclass layout, then runs
 * initViews before initWindow, so views exist before window setup.
 */
package app.vin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.search.carproject.R

abstract class BaseDialog(context: Context) : Dialog(context,R.style.dialog) {
    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun initWindow()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
        initWindow()
    }
}
