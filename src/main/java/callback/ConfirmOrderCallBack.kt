package callback

import com.search.carproject.bean.BaseEntry
import com.search.carproject.frm.OrderListFragment
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.Tos

/**
 * The order goes on without a driving licence: the server's answer is shown and the list reloads,
 * so the row leaves the "upload licence" state.
 */
class ConfirmOrderCallBack(val fragment: OrderListFragment) : NetCallBack<BaseEntry>() {
    override fun onSuccess(bean: BaseEntry) {
        Tos.showToastShort(bean.message)
        fragment.loadOrders(1)
    }

    override fun onFail(msg: String?) {
        Tos.showToastShort(msg)
    }
}
