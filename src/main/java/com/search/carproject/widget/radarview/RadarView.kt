/*
 * Draws a radar chart centred in the view, on 75% of half its shorter side. initVertex turns
 * vertexCount and angle into unit axis directions. onDraw uses them to draw the layer polygons
 * with their outlines, the axes, the vertex texts just outside the outer layer, and then one
 * polygon per data entry. Nothing is drawn until initVertex has produced vertices, and the data is
 * skipped while maxValue is not positive.
 */
package com.search.carproject.widget.radarview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import radar.RadarData
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A radar chart: [vertexCount] axes [angle] apart starting at the top, filled layers (one per
 * layer colour), a text at each vertex, and each [RadarData] as a polygon scaled to [maxValue].
 * Call [initVertex] after changing the axes and [redraw] after changing data.
 */
class RadarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val dataList = mutableListOf<RadarData>()
    var maxValue = 0f
    var vertexCount = 0
    /**
     * The angle between neighbouring axes, in radians. With vertexCount 6 and π/3, the axes are
     * spread evenly round the circle.
     */
    var angle = 0.0
    val animHelper = AnimHelper(this)

    private var layerColors: List<Int> = listOf(Color.WHITE)
    private var vertexTexts: List<String> = emptyList()
    /** Unit direction (x, y) of each axis. */
    private val vertices = mutableListOf<Pair<Float, Float>>()
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    /** The animators of the data being animated in, by data. */
    class AnimHelper(val view: RadarView) {
        val animatorMap = mutableMapOf<RadarData, ValueAnimator>()
    }

    fun initVertex() {
        vertices.clear()
        for (i in 0 until vertexCount) {
            // Starts at -π/2, which points up because screen y grows downward. Axis i is turned
            // angle·i clockwise from there.
            val a = -Math.PI / 2 + angle * i
            vertices.add(Pair(cos(a).toFloat(), sin(a).toFloat()))
        }
    }

    fun redraw() = invalidate()

    fun setLayerColor(colors: List<Int>) {
        layerColors = colors
        invalidate()
    }

    fun setVertexText(texts: List<String>) {
        vertexTexts = texts
        invalidate()
    }

    private fun polygon(cx: Float, cy: Float, radius: (Int) -> Float): Path {
        // One Path is reused, so each returned shape must be drawn before the next polygon call
        // rebuilds it.
        path.reset()
        vertices.forEachIndexed { i, (x, y) ->
            val r = radius(i)
            // Vertex i sits radius(i) pixels out along axis i from the centre.
            if (i == 0) path.moveTo(cx + x * r, cy + y * r) else path.lineTo(cx + x * r, cy + y * r)
        }
        path.close()
        return path
    }

    override fun onDraw(canvas: Canvas) {
        if (vertices.isEmpty()) return
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(width, height) / 2f * 0.75f
        // layers, outermost first, with their outlines
        val layers = layerColors.size
        for (k in 0 until layers) {
            // With three colours, the layers have the full radius, 2/3 of it and 1/3 of it. Outer
            // layers are drawn first so that each smaller fill lands on top.
            val r = radius * (layers - k) / layers
            paint.style = Paint.Style.FILL
            paint.color = layerColors[k]
            canvas.drawPath(polygon(cx, cy) { r }, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = density
            paint.color = Color.LTGRAY
            canvas.drawPath(polygon(cx, cy) { r }, paint)
        }
        // The axes use the paint as the last outline left it, which is 1dp light grey strokes.
        vertices.forEach { (x, y) -> canvas.drawLine(cx, cy, cx + x * radius, cy + y * radius, paint) }
        // vertex texts
        paint.style = Paint.Style.FILL
        paint.color = Color.DKGRAY
        paint.textSize = 11 * resources.displayMetrics.scaledDensity
        paint.textAlign = Paint.Align.CENTER
        vertices.forEachIndexed { i, (x, y) ->
            val text = vertexTexts.getOrNull(i) ?: return@forEachIndexed
            // Texts sit at 1.15 times the radius along each axis. Subtracting half of ascent plus
            // descent centres each text vertically on that point, and a missing text is skipped.
            canvas.drawText(text, cx + x * radius * 1.15f, cy + y * radius * 1.15f - (paint.ascent() + paint.descent()) / 2, paint)
        }
        // This guard also keeps the division below from dividing by zero.
        if (maxValue <= 0f) return
        // data
        for (data in dataList) {
            // A value equal to maxValue reaches the outer layer. With maxValue 100, a value of 50
            // lands halfway out, and a missing value falls to the centre.
            val shape = polygon(cx, cy) { radius * (data.values.getOrNull(it) ?: 0f) / maxValue }
            paint.style = Paint.Style.FILL
            paint.color = data.color
            // The fill uses an alpha of 0x40 out of 255. Setting the colour again below restores
            // the colour's own alpha for the outline.
            paint.alpha = 0x40
            canvas.drawPath(shape, paint)
            paint.style = Paint.Style.STROKE
            // lineWidth is in dp.
            paint.strokeWidth = data.lineWidth * density
            paint.color = data.color
            canvas.drawPath(shape, paint)
        }
    }
}
