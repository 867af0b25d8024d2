/*
 * A TextureView with no added behaviour; @JvmOverloads also adds the two-argument constructor that
 * XML inflation calls.
 */
package com.search.carproject.baiduai

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class CameraPreview @JvmOverloads constructor(

    context: Context,

    attrs: AttributeSet,

    defStyleAttr: Int = 0

) :

    TextureView(context, attrs, defStyleAttr)
