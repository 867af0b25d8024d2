package callback

import com.search.carproject.bean.BaseEntry
import com.search.carproject.frm.OrderListFragment
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.Tos

/**
 * The licence photo of an order was sent: the loading dialog closes and the list reloads with the
 * order's new state.
 */
class UploadLicenseCallBack(val fragment: OrderListFragment) : NetCallBack<BaseEntry>() {
    override fun onSuccess(bean: BaseEntry) {
        fragment.loadingDialog?.dismiss()
        Tos.showToastShort("上传成功")
        fragment.loadOrders(1)
    }

    override fun onFail(msg: String?) {
        fragment.loadingDialog?.dismiss()
        Tos.showToastShort(msg)
    }
}
