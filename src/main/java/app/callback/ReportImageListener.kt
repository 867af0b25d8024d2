/*
 * Glide listener that displays the emergency report image once it has loaded. On success it sizes
 * the activity's image view to the screen width at the image's aspect ratio, turns off zoom and
 * pan, gives the view a bitmap of the drawable and shows the content. On failure it shows a long
 * toast. Both callbacks return true, so Glide does not deliver the result to a target itself.
 */
package app.callback

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.davemorrissey.labs.subscaleview.ImageSource
import com.search.carproject.act.EmergencyReportUrlActivity
import com.search.carproject.bean.DataOfChuxianN2
import com.search.carproject.util.Tos

class ReportImageListener(val activity: EmergencyReportUrlActivity, val info: DataOfChuxianN2) :
    RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // A drawable without a positive intrinsic width and height is not shown, and the content
        // is not revealed.
        val broadPixelWidth: Int = resource!!.intrinsicWidth
        val broadPixelHeight: Int = resource.intrinsicHeight

        if (broadPixelHeight > 0 && broadPixelWidth > 0) {
            // Scale the report image to the screen width, keeping its aspect ratio
            val layoutParams: ViewGroup.LayoutParams = activity.ivInsw.getLayoutParams()
            layoutParams.width = ScreenUtils.getScreenWidth()
            // Example: a 1080 px wide screen and a 750 x 3000 image give 1080 / 750 * 3000 = 4320
            // px of height.
            layoutParams.height =
                ((ScreenUtils.getScreenWidth().toFloat() / broadPixelWidth.toFloat() * broadPixelHeight).toInt())
            activity.ivInsw.setQuickScaleEnabled(false)
            activity.ivInsw.setZoomEnabled(false)
            activity.ivInsw.setPanEnabled(false)
            activity.ivInsw.setImage(ImageSource.bitmap(resource.toBitmap()))
            activity.showContent()
        }
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        Tos.showToastLong("加载失败请稍后再试或联系客服")
        return true
    }
}
