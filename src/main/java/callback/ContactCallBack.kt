package callback

import com.search.carproject.act.ContectServiceActivity
import com.search.carproject.bean.ContServiceBean
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.Tos

/**
 * Shows the service phone and the QQ contact (in the view named email).
 */
class ContactCallBack(val activity: ContectServiceActivity) : NetCallBack<ContServiceBean>() {
    override fun onSuccess(bean: ContServiceBean) {
        activity.contactPhoneView.text = bean.data.contact.telephone
        activity.contactEmailView.text = bean.data.contact.qq
    }

    override fun onFail(msg: String?) {
        Tos.showToastShort(msg)
    }
}
