/*
 * Paints a rounded rectangle, filled or stroked, with a diagonal linear gradient. The shader is
 * rebuilt only when the size changes or dirty is set. Colors and positions must both be set before
 * a shader is made; until then the paint draws its plain color.
 */
package neu.drawable

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import core.units.dpToPx
import kotlin.math.pow
import kotlin.math.sqrt

class ShadowLayer(blurRadius: Float, var radius: Float, stroke: Boolean = false, blurStyle: BlurMaskFilter.Blur = BlurMaskFilter.Blur.NORMAL) {

    private var strokeWidth = dpToPx(2f)
    var paint = Paint().apply {
        isDither = true
        style = if (stroke) Paint.Style.STROKE else Paint.Style.FILL
        if (blurRadius > 0) maskFilter = BlurMaskFilter(blurRadius, blurStyle)
    }
    var rect = RectF()
    private var lastWidth = 0
    private var lastHeight = 0
    var colors: IntArray? = null
    var dirty = false
    var positions: FloatArray? = null
    /**
     * Callers pass the height first: the rect spans the second argument horizontally and the first
     * vertically.
     */
    fun draw(canvas: Canvas, width: Int, height: Int) {
        if (width != lastWidth || height != lastHeight || dirty) {
            dirty = false
            lastWidth = width
            lastHeight = height
            val hyp: Double = sqrt(width.toDouble().pow(2.0) + lastHeight.toDouble().pow(2.0))
            // The gradient runs along the normal to the rectangle's anti-diagonal, from the
            // top-left corner to the bottom-right one. With 30 and 40 passed, hyp is 50, position
            // 24, dx 19.2 and dy 14.4, so it runs from (5.6,-4.2) to (34.4,34.2).
            val position = lastWidth * lastHeight * 2 / hyp / 2
            val dx = height / hyp * position
            val dy = width / hyp * position
            val clrs = colors
            val pos = positions
            if (clrs != null && pos != null) {
                paint.shader = LinearGradient(
                        (height / 2).toFloat() - dy.toFloat(),
                        (width / 2).toFloat() - dx.toFloat(),
                        (height / 2).toFloat() + dy.toFloat(),
                        (width / 2).toFloat() + dx.toFloat(), clrs, pos, Shader.TileMode.CLAMP)
            }
        }
        rect.set(0f, 0f, height.toFloat(), width.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        paint.strokeWidth = width
    }
}
