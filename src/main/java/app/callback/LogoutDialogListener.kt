package app.callback

import app.vin.CommonDialog
import com.search.carproject.act.SettingActivity
import com.search.carproject.net.RetrofitClient

class LogoutDialogListener(val activity: SettingActivity) : CommonDialog.Listener {
    /**
     * Confirming the account deletion ("您确定注销账号吗？") sends the exitLogin request, and
     * ExitLoginCallBack handles its result. Cancelling does nothing.
     */
    override fun onConfirm() {
        RetrofitClient.execute(
            activity.apiService.exitLogin(),
            ExitLoginCallBack(activity)
        )
    }

    override fun onCancel() {
    }
}
