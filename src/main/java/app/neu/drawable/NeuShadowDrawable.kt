/*
 * Draws a RoundRectLayer with the given corner radius across the full width, pulled in from the
 * top and bottom edges by inset. Alpha and color filter calls are ignored.
 */
package app.neu.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.graphics.withTranslation
import neu.drawable.RoundRectLayer

internal class NeuShadowDrawable(
    private val shapeType: Int,
    cornerRadius: Float,
    private val inset: Float
) : Drawable() {

    private val shape = RoundRectLayer(0f, cornerRadius = cornerRadius, color = shapeType)

    override fun draw(canvas: Canvas) {
        // inset is truncated for the height but not for the shift. A bounds height of 100 with
        // inset 6.7 draws 88 rows, starting at y 6.7.
        val height = bounds.height() - inset.toInt() * 2
        val width = bounds.width()
        canvas.withTranslation(0f, inset) {
            shape.draw(canvas, height, width)
        }
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

}
