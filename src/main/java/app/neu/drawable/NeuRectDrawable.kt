/*
 * Draws a PlatformDrawable, built from the appearance, elevation and corner radius, across the
 * full bounds. It reacts to no state and ignores alpha and color filter calls, so its look is
 * fixed once it is constructed.
 */
package app.neu.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.neumorph.appearance.NeuPlatformAppearance
import neu.drawable.PlatformDrawable

internal class NeuRectDrawable(
    neuPlatformAppearance: NeuPlatformAppearance,
    elevation: Float, cornerRadius: Float
) : Drawable() {

    private var shape: PlatformDrawable = PlatformDrawable(
        3, neuPlatformAppearance, elevation, cornerRadius)

    override fun draw(canvas: Canvas) {
        shape.draw(canvas, bounds.height(), bounds.width())
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

}
