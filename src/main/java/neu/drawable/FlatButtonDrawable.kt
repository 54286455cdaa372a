/*
 * Paints a flat neumorphic button, either raised or pressed. Init loads the appearance colors into
 * three gradient ShadowLayers and sets up one stroked RoundRectLayer. draw shifts the canvas up
 * and left by inset. When not pressed, it strokes two gradient borders over the gradient fill.
 * When pressed, it clips to the button's rounded outline and draws a blurred dark ring inside it,
 * and it reuses the clip path between draws.
 */
package neu.drawable

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import androidx.core.graphics.withClip
import androidx.core.graphics.withTranslation
import app.neumorph.appearance.NeuFlatButtonAppearance
import core.units.dpIntToPx
import core.units.dpToPx

class FlatButtonDrawable(
        var cornerRadius: Float = dpIntToPx(20),
        val inset: Float = 0f,
        val neuFlatButtonAppearance: NeuFlatButtonAppearance
) {

    /**
     * Used as the corner radius of all three ShadowLayers, so their corners grow with inset.
     */
    var size = inset + cornerRadius
    val padding = dpIntToPx(10)
    val lightShadow = ShadowLayer(dpToPx(0.2f), size, true)
    val darkShadow = ShadowLayer(0f, size, true)
    val background = ShadowLayer(0f, size, false)
    /**
     * Blurred by padding and stroked padding wide (set in init), so the pressed state shows a soft
     * dark band along the edge.
     */
    val face = RoundRectLayer(padding, size, neuFlatButtonAppearance.pressedDarkShadowColor, true)
    val clipPath = Path()
    val clipRect = RectF()
    var pressed = false

    fun draw(canvas: Canvas, height: Int, width: Int) {
        // inset.toInt() truncates, so an inset of 2.5 adds 4 pixels in each dimension while the
        // translation below still moves by 2.5.
        val insetx2 = inset.toInt() * 2
        val actualHeight = height + insetx2
        val actualWidth = width + insetx2
        val fHeight = height.toFloat()
        val fWidth = width.toFloat()
        if (canvas.quickReject(0f, 0f, fWidth, fHeight, Canvas.EdgeType.AA)) return
        // Layers cover the size grown by 2*inset, starting at -inset; inset 4 and width 100 spans
        // -4..104. ShadowLayer takes the height first and lays it out vertically.
        canvas.withTranslation(-inset, -inset) {
            background.draw(this, actualHeight, actualWidth)
            if (!pressed) {
                lightShadow.draw(this, actualHeight, actualWidth)
                darkShadow.draw(this, actualHeight, actualWidth)
            } else {
                // The path is rebuilt only when the size changes, so a later change to
                // cornerRadius reaches it only after a resize.
                if (clipRect.width() != fWidth
                        || clipRect.height() != fHeight) {
                    clipRect.set(0f, 0f, fWidth, fHeight)
                    clipPath.reset()
                    clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
                }
                withClip(clipPath) {
                    // The stroke is drawn padding larger, which pushes its right and bottom edges
                    // past the clip, so the blurred band shows mostly along the top and left.
                    face.draw(this, height + padding.toInt(), width + padding.toInt())
                }
            }
        }
    }

    init {
        //graphics
        lightShadow.radius = size
        darkShadow.radius = size

        val colors = intArrayOf(neuFlatButtonAppearance.fillStartColor, neuFlatButtonAppearance.fillEndColor)
        val positions = floatArrayOf(0f, 1f)
        background.apply {
            this.colors = colors
            // dirty makes the next ShadowLayer.draw build the gradient shader even though the size
            // has not changed.
            dirty = true
            this.positions = positions
        }
        lightShadow.apply {
            this.positions = positions
            setStrokeWidth(dpToPx(0.9f))
            this.colors = intArrayOf(neuFlatButtonAppearance.border1StartColor, neuFlatButtonAppearance.border1EndColor)
            dirty = true
        }
        darkShadow.apply {
            this.positions = positions
            setStrokeWidth(dpToPx(0.35f))
            this.colors = intArrayOf(neuFlatButtonAppearance.border2StartColor, neuFlatButtonAppearance.border2EndColor)
            dirty = true
        }
        face.applyStrokeWidth(padding)
    }


}
