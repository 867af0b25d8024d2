/*
 * Draws vehicle details from the activity's vinInfo onto a downloaded template image, saves the
 * result as a JPEG at a fresh cache path, then hands that file to OCR recognition. run is a
 * suspend function, but the Glide future's get() blocks, so run must be called from a background
 * dispatcher. run stores the path in activity.cameraImagePath before SaveAndShareTask reads it.
 * Any failure leads to a toast and a WeChat jump on the main thread.
 */
package app.callback

import android.graphics.Bitmap
import android.graphics.Canvas
import ocr.OcrClient
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.search.carproject.act.OrderDetailActivity
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.Tos
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

class OrderDetailCropTask(private val activity: OrderDetailActivity) {

    suspend fun run() {
        try {
            // A missing vinInfo is thrown as a plain Exception, so it reaches the catch below like
            // any other failure.
            if (activity.vinInfo == null) {
                throw Exception("信息为空")
            }
            val bitmapTmp = Glide.with(activity).asBitmap().load("https://files.example/file/template.png").submit()

            // Canvas needs a mutable bitmap, so the loaded template is copied as a mutable
            // ARGB_8888 bitmap before drawing.
            val elePhotoBitmap = bitmapTmp.get().copy(Bitmap.Config.ARGB_8888, true)
            // The copy is drawn on, so the loader may let the template go.
            Glide.with(activity).clear(bitmapTmp)
            val canvas = Canvas(elePhotoBitmap)   // 画布
            canvas.drawText(
                "", 183f, 160f, activity.createTitlePaint()
            )


            canvas.drawText(
                "小型轿车", 585f, 163f, activity.createTitlePaint()
            )
            // Brand is followed directly by the announcement number, and a null gonggao_no adds
            // nothing.
            canvas.drawText(
                "${activity.vinInfo?.brand}${activity.vinInfo?.gonggao_no ?: ""}",
                485f,
                370f,
                activity.createTitlePaint()
            )

            // A null VIN draws an empty string, so no text appears at this position.
            canvas.drawText(
                activity.vinInfo?.vin?.uppercase(Locale.getDefault()) ?: "",
                470f,
                440f,
                activity.createTitlePaint()
            )


            canvas.save()
            canvas.restore()

            // The path is kept on the activity so SaveAndShareTask can read it after the switch to
            // the main thread.
            activity.cameraImagePath = GeneralUtil.getCrDrCacheDirPath()
            // Any file already at this path is removed before the new image is written.
            GeneralUtil.deleteWhenExist(activity.cameraImagePath)
            // The final true tells ImageUtils to recycle elePhotoBitmap after writing, so the
            // bitmap must not be used after this call.
            ImageUtils.save(
                elePhotoBitmap, File(activity.cameraImagePath!!), Bitmap.CompressFormat.JPEG, true
            )

            // SaveAndShareTask shows a dialog, so it has to run on the main thread.
            withContext(Dispatchers.Main) {
                SaveAndShareTask(activity).run()
            }

        } catch (e: Exception) {
            // A cancelled task just stops. Any failure while loading, drawing or saving ends here
            // with a toast and a WeChat jump, on the main thread.
            if (e is CancellationException) throw e
            withContext(Dispatchers.Main) {
                Tos.showToastShort("操作失败，请联系客服处理")
                GeneralUtil.goWeChat(activity)
            }
        }
    }

    /**
     * Shows the loading dialog and sends the saved image to OcrClient, with OrderPhotoCallback
     * handling the result for that path.
     */
    private class SaveAndShareTask(private val activity: OrderDetailActivity) {
        fun run() {
            // Relies on run having set cameraImagePath, and throws if it is null.
            val path = activity.cameraImagePath!!
            activity.loadingDialog?.show()
            OcrClient.recognize(activity.applicationContext, path, OrderPhotoCallback(activity, path))
        }
    }
}
