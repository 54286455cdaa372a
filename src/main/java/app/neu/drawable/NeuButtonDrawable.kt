/*
 * Draws a button as a background layer with a smaller content drawable on top, and swaps the
 * layer's fill colors between pressed and normal as the view state changes. All four lateinit
 * fields must be set before bounds, state or drawing reach it, because setBounds, setState,
 * updateState and draw read them. setState passes the state to the content first, then the base
 * class calls onStateChange, which works out the pressed flag and hands it to updateState.
 */
package app.neu.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.graphics.withTranslation
import app.neumorph.NeumorphConfig
import app.neumorph.appearance.NeuButtonIconAppearance
import neu.drawable.ShadowLayer

class NeuButtonDrawable : Drawable() {

    var pressed = false
    lateinit var background: ShadowLayer
    lateinit var content: Drawable
    lateinit var colors: NeuButtonIconAppearance
    var offset = 0f

    override fun draw(canvas: Canvas) {
        background.draw(canvas, bounds.height(), bounds.width())
        // The content moves right and down by two thirds of offset. With offset 6 it moves 4 on
        // each axis.
        canvas.withTranslation(y = offset * 2 / 3, x = offset * 2 / 3) {
            content.draw(canvas)
        }
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    /**
     * A null state gives false, while an empty set gives true because state_enabled is missing
     * from it.
     */
    override fun onStateChange(state: IntArray?): Boolean {
        // A disabled button is drawn like a pressed one
        val pressed = state?.contains(-android.R.attr.state_enabled) == true
                || state?.contains(android.R.attr.state_enabled)?.not() == true
                || state?.contains(android.R.attr.state_pressed) == true
        return updateState(pressed, force = false)
    }

    override fun isStateful() = true

    /**
     * force reapplies the colors even when pressed is unchanged. When NeumorphConfig.isSupported
     * is true, both colors are compatColor whatever pressed is. Returning true tells the caller
     * that the drawing changed.
     */
    fun updateState(pressed: Boolean, force: Boolean): Boolean {
        if (!force && this.pressed == pressed) return false
        this.pressed = pressed
        background.colors = when {
            NeumorphConfig.isSupported -> intArrayOf(
                colors.compatColor,
                colors.compatColor
            )
            pressed -> intArrayOf(
                colors.fillPressedStartColor,
                colors.fillPressedEndColor
            )
            else -> intArrayOf(
                colors.fillStartColor,
                colors.fillEndColor
            )
        }
        background.dirty = true
        return true
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        // The content gets a third of each side at the origin: bounds of 90 by 60 give 30 by 20.
        content.setBounds(0, 0, bounds.width() / 3, bounds.height() / 3)
    }

    override fun setState(stateSet: IntArray): Boolean {
        content.state = stateSet
        return super.setState(stateSet)
    }

}
