/*
 * Draws a raised neumorphic platform from two offset blurred fills, a gradient shadow fill and,
 * for type 2, a gradient border. draw shifts the canvas by -inset and clips out the center, so the
 * fills show only in an edge band. It then restores that clip and paints the gradient layers over
 * the full area. setPressed swaps the gradient colors and marks the layers dirty, so their shaders
 * are rebuilt on the next draw. Init calls it once with force, so colors are in place before the
 * first draw.
 */
package neu.drawable

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import androidx.core.graphics.withTranslation
import app.neumorph.appearance.NeuPlatformAppearance
import core.units.dpIntToPx
import core.units.dpToPx
import kotlin.math.pow
import kotlin.math.sqrt

class PlatformDrawable(var platformType: Int,
                       val neuPlatformAppearance: NeuPlatformAppearance,
                       var elevation: Float = dpIntToPx(20),
                       val cornerRadius: Float = dpIntToPx(12),
                       val inset: Float = 0f) {
    // type 2 adds a stroked inner border, type 3 uses a solid blur for the outer shadow
    val extraOffset = if (platformType == 2) dpToPx(1f) else 0f
    var size = elevation + inset
    /**
     * Equals size*(1-1/√2)+extraOffset, the distance along each axis from the bounding box to the
     * 45° point of a corner of radius size; size 20 gives 5.86, truncated to 5.
     */
    var clipOffset = (size - sqrt(size.pow(2) / 2)+extraOffset).toInt()
    /**
     * The first argument is the blur radius, so the fills are blurred by cornerRadius while their
     * corners use size.
     */
    val primaryLayer = RoundRectLayer(this@PlatformDrawable.cornerRadius,
            size,neuPlatformAppearance.fillStartColor,false)
    val secondaryLayer = RoundRectLayer(this@PlatformDrawable.cornerRadius,
            size,neuPlatformAppearance.fillEndColor,false)
    val outerShadow = ShadowLayer(dpToPx(2f), size, false, when (platformType) {
        3 -> BlurMaskFilter.Blur.SOLID
        else -> BlurMaskFilter.Blur.NORMAL
    })
   val innerShadow: ShadowLayer? = if (platformType == 2) ShadowLayer(dpToPx(2f), size, true).apply {setStrokeWidth(dpToPx(1f))} else null
    var pressed = false
    fun draw(canvas: Canvas, height: Int, width: Int) {
        val insetx2 = inset.toInt() *2
        val actualHeight = height + insetx2
        val actualWidth = width + insetx2
        if (!canvas.quickReject(0f, 0f,actualWidth.toFloat(), actualHeight.toFloat(),Canvas.EdgeType.AA)) {
            canvas.withTranslation(-inset,-inset) {
                val clipSave = save()
                clipOutRect(clipOffset,clipOffset,actualWidth - clipOffset,actualHeight - clipOffset)
                try {
                    // The secondary fill moves down and right and the primary up and left by half
                    // the corner radius, so the two colors show on opposite sides. The primary is
                    // drawn last and covers the area where they overlap.
                    withTranslation(cornerRadius / 2, cornerRadius / 2) {
                        secondaryLayer.draw(this,actualHeight,actualWidth)
                    }
                    withTranslation(-cornerRadius / 2, -cornerRadius / 2) {
                        primaryLayer.draw(this,actualHeight,actualWidth)
                    }
                } finally {
                    // Restoring here keeps the shadow layers below out of the clip-out.
                    restoreToCount(clipSave)
                }
                outerShadow.draw(this,actualHeight, actualWidth)
                innerShadow?.draw(this,actualHeight, actualWidth)
            }
        }
    }
    /**
     * Returns false and changes nothing when the state is unchanged and force is false.
     */
    fun setPressed(pressed: Boolean, force: Boolean): Boolean {
        if (!force && this.pressed == pressed) return false
        this.pressed = pressed
        if (pressed) {
            outerShadow.colors = intArrayOf(
                    neuPlatformAppearance.fillPressedStartColor,
                    neuPlatformAppearance.fillPressedEndColor)
            outerShadow.dirty = true

        } else {
            outerShadow.colors = intArrayOf(
                    neuPlatformAppearance.fillStartColor,
                    neuPlatformAppearance.fillEndColor)
            outerShadow.dirty = true
        }
        if (pressed) {
            innerShadow?.colors = intArrayOf(
                    neuPlatformAppearance.borderPressedStartColor,
                    neuPlatformAppearance.borderPressedEndColor)
            innerShadow?.dirty = true
        } else {
            innerShadow?.colors = intArrayOf(
                    neuPlatformAppearance.borderStartColor,
                    neuPlatformAppearance.borderEndColor)
            innerShadow?.dirty = true

        }
        return true
    }
    init {
        primaryLayer.cornerRadius = size
        secondaryLayer.cornerRadius = size
        outerShadow.positions = floatArrayOf(0f, 1f)
        innerShadow?.positions = floatArrayOf(0f, 1f)
        setPressed(pressed, true)

    }
}
