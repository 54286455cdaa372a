/*
 * Paints one rounded rectangle, filled or stroked, with a fixed color and an optional normal blur
 * that init sets up once.
 */
package neu.drawable

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import core.units.dpToPx

class RoundRectLayer(blurRadius: Float, cornerRadius: Float, color: Int, val stroke: Boolean = false) {
    var paint = Paint().apply {
        isDither = true
        style = if (stroke) Paint.Style.STROKE else Paint.Style.FILL
    }
    val rect = RectF()
    private var blurRadius = dpToPx(0f)
    var cornerRadius = dpToPx(16f)
    private var color = 0x88000000.toInt()
    var strokeWidth = dpToPx(2f)
    fun draw(canvas: Canvas, height: Int, width: Int) {

        // Filled rects test bounds grown by the blur radius, so a blur that reaches into view is
        // not rejected; stroked rects test only their own bounds.
        val rejected = if (!stroke) {
            canvas.quickReject(-blurRadius, -blurRadius, width + blurRadius, height + blurRadius, Canvas.EdgeType.AA)
        } else {
            canvas.quickReject(0f, 0f, width.toFloat(), height.toFloat(), Canvas.EdgeType.AA)
        }
        if (!rejected) {
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
    }

    /**
     * draw uses only paint.strokeWidth; the strokeWidth field just records the value.
     */
    fun applyStrokeWidth(width: Float) {
        strokeWidth = width
        paint.strokeWidth = width
    }

    init {
        this.cornerRadius = cornerRadius
        // The blur filter is attached only for a positive radius, and antialiasing only when the
        // radius is exactly zero.
        if (this.blurRadius != blurRadius) {
            this.blurRadius = blurRadius
            if (blurRadius > 0) paint.maskFilter = BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.NORMAL)
        }
        if (blurRadius == 0f) paint.isAntiAlias = true
        if (this.color != color || paint.color != color) {
            this.color = color
            paint.color = color
        }
    }
}
