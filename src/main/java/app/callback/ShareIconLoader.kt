package app.callback

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.ConvertUtils
import com.search.carproject.act.WebUrlActivity
import com.search.carproject.util.LogU
import java.io.IOException
import java.net.URL

class ShareIconLoader(private val url: String, private val activity: WebUrlActivity) : Runnable {
    override fun run() {
        try {
            // The network read blocks, so this Runnable must run off the main thread. Data that is
            // no image ends in the handler below, as a failed read does.
            val bmp_tmp = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("not an image: $url")
            // 缩放为 150x150 的分享图标
            val bitmap = Bitmap.createScaledBitmap(bmp_tmp, 150, 150, true)
            bmp_tmp.recycle()
            activity.shareHelper?.thumbnail = ConvertUtils.bitmap2Bytes(bitmap)
        } catch (e: IOException) {
            LogU.e("分享ICON出错")
        }
    }
}
