/*
 * Draws a PlatformDrawable over the full bounds and passes a pressed flag to it whenever the view
 * state changes. Alpha and color filter calls are ignored.
 */
package app.neu.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.neumorph.appearance.NeuPlatformAppearance
import neu.drawable.PlatformDrawable

internal class NeuPressDrawable(
    neuPlatformAppearance: NeuPlatformAppearance, cornerRadius: Float
) : Drawable() {

    private var shape: PlatformDrawable = PlatformDrawable(
        2, neuPlatformAppearance, cornerRadius)

    override fun draw(canvas: Canvas) {
        shape.draw(canvas, bounds.height(), bounds.width())
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    /**
     * pressed is true when the set holds state_pressed or the negative of state_enabled, or when
     * it lacks state_enabled; a null set gives false. The shape's result is returned, so a redraw
     * is asked for only when the shape reports a change.
     */
    override fun onStateChange(state: IntArray?): Boolean {
        // A disabled view is drawn like a pressed one
        val pressed = state?.contains(-android.R.attr.state_enabled) == true
                || state?.contains(android.R.attr.state_enabled)?.not() == true
                || state?.contains(android.R.attr.state_pressed) == true
        return shape.setPressed(pressed = pressed, force = false)
    }

    override fun isStateful() = true

}
