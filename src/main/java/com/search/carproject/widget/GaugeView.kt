/*
 * Draws a 270-degree gauge: a grey track, a teal arc for value out of maxValue, 46 ticks, a needle
 * with a round tip, a two-circle hub and the value with a Km suffix below center. Everything is
 * drawn in onDraw with one reused Paint, and each step resets only some of its style, width and
 * color, so the order of the steps matters. Setting value or maxValue does not call invalidate, so
 * the view redraws only when something else triggers it.
 */
package com.search.carproject.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import kotlin.math.cos
import kotlin.math.sin

class GaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcBounds = RectF()

    /**
     * Canvas angles are in degrees clockwise from three o'clock, so the arc starts at lower left,
     * sweeps over the top and ends at 45 degrees, lower right, leaving a 90-degree gap at the
     * bottom.
     */
    private val startAngle = 135f  // 弧形起始角度
    private val sweepAngle = 270f  // 弧形的扫过角度
    private val strokeWidth = 30f  // 弧形线宽度

    var maxValue = 100f    // 最大值
    var value = 65f        // 当前值

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算绘制区域
        val padding = strokeWidth / 2
        // Inset by half the stroke width so the thick stroke stays inside the view; the arc fits
        // width and height, while the ticks and needle below use radii from width only.
        arcBounds.set(padding, padding, width - padding.toFloat(), height - padding.toFloat())

        // 1. 绘制背景弧形
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@GaugeView.strokeWidth
            color = Color.parseColor("#F0F0F0")
        }
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint)

        // 2. 绘制进度弧形
        paint.color = Color.parseColor("#03D5CE")
        // Worked number: 65 of 100 gives 0.65 × 270 = 175.5 degrees, so the needle points at
        // 310.5. Nothing clamps the ratio: a value above maxValue sweeps past the track's end, and
        // a maxValue of 0 makes the division non-finite.
        val sweepProgress = (value / maxValue) * sweepAngle
        canvas.drawArc(arcBounds, startAngle, sweepProgress, false, paint)

        // 3. 绘制刻度
        val centerX = width / 2
        // width / 2 and height / 2 are integer divisions, while the needle and hub use the float
        // halves below.
        val centerY = height / 2
        // Ticks run inward from this radius, 40 px inside the arc's edge; the tick loop's paint is
        // still in stroke style from step 1.
        val tickRadius = width / 2 - padding - 25
        // 0..45 is inclusive, so 46 ticks sit 6 degrees apart (270 / 45), with the first and last
        // on both ends of the arc.
        for (i in 0..45) {
            // Every fifth tick (0, 5, ... 45) is long, which makes 10 long ticks and 36 short
            // ones.
            val isLong = i % 5 == 0

            val angle = startAngle + i * (sweepAngle / 45)
            paint.color = Color.parseColor("#CDD0D6")
            paint.strokeWidth = if (isLong) 4f else 2f
            val lineLength = if (isLong) 25f else 10f

            val startX = centerX + (tickRadius * cos(Math.toRadians(angle.toDouble())).toFloat())
            val startY = centerY + (tickRadius * sin(Math.toRadians(angle.toDouble())).toFloat())
            val endX = centerX + ((tickRadius - lineLength) * cos(Math.toRadians(angle.toDouble())).toFloat())
            val endY = centerY + ((tickRadius - lineLength) * sin(Math.toRadians(angle.toDouble())).toFloat())
            canvas.drawLine(startX, startY, endX, endY, paint)
        }

        // 4. 绘制表针
        val pointerLength = width / 2 - padding- 100
        // The needle reaches width / 2 - 15 - 100 px from the center; a 600 px wide view gives 185
        // px.
        val centerXF = width / 2f
        val centerYF = height / 2f
        val pointerEndX = centerXF + (pointerLength * cos(Math.toRadians((startAngle + sweepProgress).toDouble())).toFloat())
        val pointerEndY = centerYF + (pointerLength * sin(Math.toRadians((startAngle + sweepProgress).toDouble())).toFloat())

        paint.apply {
            color = Color.parseColor("#03D5CE")
            style = Paint.Style.FILL
            // drawLine uses strokeWidth whatever the style, so the needle is 10 px thick; the fill
            // style matters for the circles that follow.
            strokeWidth = 10f
        }
        canvas.drawLine(centerXF, centerYF, pointerEndX, pointerEndY, paint)
        canvas.drawCircle(pointerEndX, pointerEndY, 5f, paint)

        // 绘制中心圆
        paint.apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#03D5CE")
        }
        canvas.drawCircle(centerXF, centerYF, 20f, paint)

        paint.apply {
            color = Color.WHITE
        }
        // Drawn over the 20 px teal circle, this leaves a 10 px teal ring around a white center.
        canvas.drawCircle(centerXF, centerYF, 10f, paint)

        // 5. 绘制中心文本
        paint.apply {
            // Paint text size is in raw pixels, not scaled for screen density or the user's font
            // setting.
            textSize = 60f
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
        }
        // The baseline sits 150 px below center, and toInt truncates, so 65.9 shows as "65Km".
        canvas.drawText("${value.toInt()}Km", width / 2f, height / 2f + 150, paint)

    }
}
