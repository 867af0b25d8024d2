package com.search.carproject.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

/**
 * Image loading for the screens.
 */
class GlideUtil(val context: Context) {

    fun dspImage(url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /** Round (circle-cropped) image, e.g. avatars and brand logos. */
    fun dspImageRound(url: String?, imageView: ImageView) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(CircleCrop())).into(imageView)
    }

    /** An animated resource: Glide plays it when it is a GIF. */
    fun dspImageGif(res: Int, imageView: ImageView) {
        Glide.with(context).load(res).into(imageView)
    }

    /** A rounded swatch of the colour "#RRGGBB". */
    fun dspRoundColorWithString(color: String, radius: Float, imageView: ImageView) {
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor(color))
        drawable.cornerRadius = radius
        imageView.setImageDrawable(drawable)
    }
}
