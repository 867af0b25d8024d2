package com.search.carproject.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import com.baidu.ocr.sdk.OCR
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonObject
import com.search.carproject.App
import com.search.carproject.R
import com.search.carproject.base.BaseActivity
import com.search.carproject.base.BaseVMActivity
import com.search.carproject.bean.BackBeanCarIds
import com.search.carproject.bean.BatteryResultBean
import com.search.carproject.bean.CarBrandsBean
import com.search.carproject.bean.MaintenanceListBean
import com.search.carproject.bean.PayMethod
import com.search.carproject.bean.UserExampleItem
import com.search.carproject.net.RetrofitClient
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.util.Locale

/**
 * Helpers shared by the screens: analytics events, number and plate texts, pay methods, WeChat
 * customer service, camera and image files, the bundled brand list and the sample report.
 */
object GeneralUtil {

    /** Pixels per design unit: the layouts are drawn for a screen 360 units wide. */
    fun getScreentPointOfApp(): Float = ScreenUtils.getScreenWidth() / 360f

    fun onUMengClickEvent(context: Context?, event: String) = MobclickAgent.onEvent(context, event)

    fun onUMengParamesEvent(context: Context?, event: String, params: Map<String, Any>) =
        MobclickAgent.onEventObject(context, event, params)

    fun onUMengAccountSignIn(way: String, userId: String?) = MobclickAgent.onProfileSignIn(way, userId)

    fun onUMengAccountSignOut() = MobclickAgent.onProfileSignOff()

    /** "19.0" → "19"; other texts stay. */
    fun replacePoint0(value: String): String = if (value.endsWith(".0")) value.dropLast(2) else value

    /** Two decimals. */
    fun getFloatD22(value: Float): String = String.format(Locale.US, "%.2f", value)

    /** "沪A88888" → "沪A·88888". */
    fun addCarPlatePoint(carNo: String?): String =
        if (carNo == null || carNo.length < 3) carNo ?: "" else carNo.substring(0, 2) + "·" + carNo.substring(2)

    fun getFileSize(size: Long): String = when {
        size < 1024 -> "${size}B"
        size < 1024 * 1024 -> String.format(Locale.US, "%.2fKB", size / 1024f)
        else -> String.format(Locale.US, "%.2fMB", size / 1024f / 1024f)
    }

    /** Pay method codes from the server (1 WeChat, 2 Alipay) as list rows; the first is checked. */
    fun getPayMethodBean(codes: List<Int>?): MutableList<PayMethod> {
        val list = mutableListOf<PayMethod>()
        codes?.forEach {
            if (it == 1) {
                list.add(PayMethod(R.mipmap.wechat, "微信支付", list.isEmpty()))
            } else if (it == 2) {
                list.add(PayMethod(R.mipmap.alipay, "支付宝支付", list.isEmpty()))
            }
        }
        return list
    }

    /** Customer service: the WeChat Work link from the app config. */
    fun goWeChat(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SPUtils.getWeChatServiceUrl()))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun initBaiduAccessToken(context: Context) {
        OCR.getInstance(context).initAccessToken(BaiduAccessTokenListener(), context)
    }

    /** Ad attribution: the install is reported once (type 1, the device id). */
    fun upLoadAdGZ(activity: Activity) {
        if (!SPUtils.getHasUploadADZZ()) {
            gdzzexe(RetrofitClient.getInstance(activity).create(ApiService::class.java), 1, SPUtils.getUUID())
        }
    }

    /** Ad attribution of a registration (type 3, the user id); success marks it reported. */
    fun gdzzexe(api: ApiService, type: Int, value: String) {
        RetrofitClient.execute(api.gdzzexe(type, value), GdzzexeCallBack())
    }

    /** Ad attribution of a payment (type 2, the order number). */
    fun upLoadAdGZFufei(api: ApiService, type: Int, orderNo: String) {
        RetrofitClient.execute(api.upLoadAdGZFufei(type, orderNo), UpLoadAdGzFufeiCallBack())
    }

    /** Fraction → percent text with two decimals: 0.6532 → "65.32" (the caller adds "%"). */
    fun percentFomate(value: Float): String = String.format(Locale.US, "%.2f", value * 100)

    /** A price with two decimals: 19.9 → "19.90". */
    fun priceNeed200(value: Float): String = String.format(Locale.US, "%.2f", value)

    /** Seconds from [start] to [end] (now when null); times as "yyyy-MM-dd HH:mm:ss". */
    fun get2TimeIntervalSeconds(start: String, end: String?): Long {
        val endMillis = if (end == null) System.currentTimeMillis() else TimeUtils.string2Millis(end)
        return (endMillis - TimeUtils.string2Millis(start)) / 1000
    }

    fun isSlideToBottom(recyclerView: RecyclerView?): Boolean =
        recyclerView != null && !recyclerView.canScrollVertically(1)

    /**
     * System camera intent writing a new JPEG in [dir] (shared through the FileProvider); the
     * file's path rides along as the extra PHOTO_PATH.
     */
    fun goCameraIntent(context: Context, dir: File): Intent {
        dir.mkdirs()
        val file = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra("PHOTO_PATH", file.absolutePath)
    }

    /**
     * Opens the system camera through the host's result launcher and returns the photo's path;
     * the result comes back to onResultIntent / handleIntent, which check that the file exists.
     */
    fun goCamera(activity: Activity, dir: File): String {
        val intent = goCameraIntent(activity, dir)
        when (activity) {
            is BaseActivity -> activity.activityResultLauncher.launch(intent)
            is BaseVMActivity<*, *> -> activity.mIntentActivityResultLauncher.launch(intent)
            else -> activity.startActivity(intent)
        }
        return intent.getStringExtra("PHOTO_PATH")!!
    }

    /** Where CompressImageForBiaudReg writes its compressed copy (for OCR, and for uploads over 4 MB). */
    fun getFileCacheDirPath(): String = File(App.context!!.cacheDir, "compress_image.jpg").absolutePath

    /** The generated driving-licence image. */
    fun getCrDrCacheDirPath(): String = File(App.context!!.cacheDir, "crdr_image.jpg").absolutePath

    fun deleteWhenExist(path: String?) {
        if (path != null) FileUtils.delete(path)
    }

    /** "a/b/photo.jpg" → "jpg". */
    fun getFileType(path: String): String = FileUtils.getFileExtension(path)

    /** "a/b/photo.jpg" → "photo.jpg". */
    fun getFileName(path: String): String = FileUtils.getFileName(path)

    /**
     * Baidu OCR takes images up to 4096 px a side and 4 MB as Base64: the image is scaled into
     * 4096 px and compressed to 3 MB (4 MB once Base64-encoded) at [getFileCacheDirPath].
     * Returns that path, or [path] itself when it can't be read.
     */
    fun CompressImageForBiaudReg(path: String?): String {
        val bitmap = (if (path == null) null else ImageUtils.getBitmap(File(path), 4096, 4096)) ?: return path ?: ""
        val target = getFileCacheDirPath()
        FileIOUtils.writeFileFromBytesByStream(target, ImageUtils.compressByQuality(bitmap, 3L * 1024 * 1024, true))
        return target
    }

    /** The brand list shipped with the app (assets/car_brands.json). */
    fun getAllCarBransData(): CarBrandsBean.Data =
        GsonUtils.fromJson(readAsset("car_brands.json"), CarBrandsBean.Data::class.java)

    /** The saved search history (JSON of a BackBeanCarIds list). */
    fun getCarSearchHistory(json: String): List<BackBeanCarIds> =
        GsonUtils.fromJson(json, CarSearchHistoryTypeToken().type)

    /** Records of the sample report: claims for buy type 2, maintenance for the others. */
    fun getDemoData(buyType: Int): MutableList<MaintenanceListBean.Data.MainInstain> =
        GsonUtils.getGson().fromJson(sampleReport().get(if (buyType == 2) "accident" else "maintain"),
            GsonUtils.getListType(MaintenanceListBean.Data.MainInstain::class.java))

    fun getCarMilesInfo(): MaintenanceListBean.Data.Mail =
        GsonUtils.getGson().fromJson(sampleReport().get("mail"), MaintenanceListBean.Data.Mail::class.java)

    fun getCarInfoHeaderDemoData(): MaintenanceListBean.Data.Carinfo =
        GsonUtils.getGson().fromJson(sampleReport().get("carinfo"), MaintenanceListBean.Data.Carinfo::class.java)

    /** The sample battery report: one row per section of the report (item types 1 to 7). */
    fun getBatteryDemoData(): MutableList<BatteryResultBean> = (1..7).map {
        GsonUtils.getGson().fromJson(sampleReport().get("battery"), BatteryResultBean::class.java).apply { itemType = it }
    }.toMutableList()

    /** What users say of the configuration check in the sample report. */
    fun getUserExampleItemListData(): MutableList<UserExampleItem> = mutableListOf(
        UserExampleItem(true, "车商李先生：收车前查一下配置，高配低配一目了然，避免多花冤枉钱。", R.drawable.user_example_1),
        UserExampleItem(false, "王女士：买二手车时查出车辆是低配改装，及时避坑。", R.drawable.user_example_2),
        UserExampleItem(false, "张先生：出厂配置和卖家描述一致，买得放心。", R.drawable.user_example_3)
    )

    private fun sampleReport(): JsonObject = GsonUtils.fromJson(readAsset("sample_report.json"), JsonObject::class.java)

    private fun readAsset(name: String): String =
        App.context!!.assets.open(name).bufferedReader().use { it.readText() }
}
