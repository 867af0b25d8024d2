package callback

import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.GsonUtils
import com.search.carproject.bean.OilBean
import com.search.carproject.frm.HomeFragment
import com.search.carproject.net.NetCallBack
import popup.GuidePopup

/**
 * Caches today's prices for the next start (HOME_BEAN_CACHE), shows them, and builds the province
 * picker: a picked province shows its own prices.
 */
class OilCallback(val fragment: HomeFragment) : NetCallBack<OilBean>() {
    override fun onSuccess(bean: OilBean) {
        val data = bean.data ?: return
        CacheDiskStaticUtils.put("HOME_BEAN_CACHE", GsonUtils.toJson(data))
        fragment.showOilData(data)
        fragment.guidePopup?.dismiss()
        fragment.guidePopup = GuidePopup(fragment.requireActivity(), data.all_list) { item ->
            fragment.updatePrices(
                item.oil_92, item.oil_95, item.oil_98,
                item.oil_92_last, item.oil_95_last, item.oil_98_last, item.province
            )
        }
    }
}
