package app.callback

import app.vin.CommonDialog
import com.search.carproject.act.SettingActivity
import com.search.carproject.net.RetrofitClient

class LogoutDialogListener(val activity: SettingActivity) : CommonDialog.Listener {
    override fun onConfirm() {

    }

    /**
     * onCancel sends the exitLogin request, and ExitLoginCallBack handles its result. onConfirm
     * does nothing.
     */
    override fun onCancel() {
        RetrofitClient.execute(
            activity.apiService.exitLogin(),
            ExitLoginCallBack(activity)
        )
    }
}
