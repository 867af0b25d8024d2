package callback

import com.blankj.utilcode.util.GsonUtils
import com.search.carproject.bean.BaiDuDrivingLicenseBean
import com.search.carproject.frm.OrderListFragment
import com.search.carproject.util.LogU
import ocr.OcrClient

/**
 * The licence photo of an order in the list, read by OCR: the photo is uploaded with the plate and
 * engine number found on it (blank when not found). The order's own VIN (vinCode) is kept;
 * the VIN read from the licence is sent only when the order has none. The same steps for the pay
 * result and order detail screens are app.callback.PayPhotoCallback and OrderPhotoCallback.
 */
class LicenseOcrCallBack(val fragment: OrderListFragment, val path: String) : OcrClient.OcrCallback {
    override fun onResult(result: String?) {
        LogU.d("百度驾驶$result")
        val words = if (result != null && result.startsWith("{")) {
            GsonUtils.fromJson(result, BaiDuDrivingLicenseBean::class.java)?.words_result
        } else null
        val vin = if (fragment.vinCode.isNullOrEmpty()) words?.车辆识别代号?.words else fragment.vinCode
        OrderListFragment.uploadPhoto(
            fragment, path, words?.号牌号码?.words ?: "", words?.发动机号码?.words ?: "", vin ?: ""
        )
    }
}
