package callback

import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.GsonUtils
import com.search.carproject.bean.VipFragmentBean
import com.search.carproject.frm.VipFragment
import com.search.carproject.net.NetCallBack

/**
 * The VIP tab's plans: cached under VIP_BEAN_CACHE for the next start, then shown. The VIP sheet
 * (app.vin.VipOpenDialog) reads the same endpoint through app.vin.VipInfoCallback.
 */
class VipInfoCallback(val fragment: VipFragment) : NetCallBack<VipFragmentBean>() {
    override fun onSuccess(bean: VipFragmentBean) {
        val data = bean.data ?: return
        CacheDiskStaticUtils.put("VIP_BEAN_CACHE", GsonUtils.toJson(data))
        fragment.showVipData(data)
    }
}
