/*
 * Draws a pit through a renderer that is picked once, at construction. One kind is used when
 * NeumorphConfig.isSupported is true, and the other kind is built with the border and ring flags;
 * both get depth as their corner radius. On each draw, mode decides how far the drawn area grows
 * past the bounds and how far it shifts, so that chosen edges fall outside the clip. mode and
 * depth are read again on every draw, but the renderer keeps the depth it was built with.
 */
package app.neu.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.graphics.withClip
import androidx.core.graphics.withTranslation
import app.neumorph.NeumorphConfig
import app.neumorph.appearance.PitViewAppearance
import neu.drawable.PitBackgroundDrawable
import neu.drawable.PitDrawable
import neu.drawable.Renderer

open class NeuPitDrawable(
    pitViewAppearance: PitViewAppearance,
    internal var depth: Float,
    visible: Boolean,
    hasOuterRing: Boolean,
    hasMiddleRing: Boolean,
    hasHighlightRing: Boolean,
    borderWidth: Float,
    internal var mode: Int
) : Drawable() {

    private var renderer: Renderer = if (NeumorphConfig.isSupported) {
        PitBackgroundDrawable(
            pitViewAppearance = pitViewAppearance,
            cornerRadius = depth,
            visible = visible
        )
    } else {
        PitDrawable(
            pitViewAppearance = pitViewAppearance,
            cornerRadius = depth,
            strokeWidth = borderWidth,
            drawInner = hasOuterRing,
            drawHighlight = hasMiddleRing,
            flipOffset = hasHighlightRing
        )
    }

    /**
     * Every clipped mode reuses this Rect, so draw allocates nothing. The clip starts at 0,0, not
     * at bounds.left or bounds.top.
     */
    private val clipBounds = Rect()

    init {
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val height: Int = bounds.height()
        val width: Int = bounds.width()
        // The mode selects which edges of the pit are pushed outside the clipped bounds
        when (mode) {
            // Mode 0 draws over the exact bounds with no clip. A mode outside 0 to 6 draws
            // nothing.
            0 -> renderer.draw(canvas, height, width)
            // The height grows by 2 * depth and the drawing shifts up by the same amount, so the
            // top edge is cut. With depth 8 and height 100, the renderer draws 116 rows starting
            // at y -16, and only rows 0 to 100 stay visible.
            1 -> {
                val offsetX = 0f
                val offsetY = -2 * depth
                clipBounds.set(0, 0, bounds.width(), bounds.height())
                canvas.withClip(clipBounds) {
                    canvas.withTranslation(offsetX, offsetY) {
                        renderer.draw(canvas, height + 2 * depth.toInt(), width)
                    }
                }
            }
            // The height grows the same way but nothing shifts, so the extra rows fall below the
            // clip and the bottom edge is cut.
            2 -> {
                clipBounds.set(0, 0, bounds.width(), bounds.height())
                canvas.withClip(clipBounds) {
                    renderer.draw(canvas, height + 2 * depth.toInt(), width)
                }
            }
            // This mirrors mode 1 sideways, so the left edge is cut.
            3 -> {
                val offsetX = -2 * depth
                val offsetY = 0f
                clipBounds.set(0, 0, bounds.width(), bounds.height())
                canvas.withClip(clipBounds) {
                    canvas.withTranslation(offsetX, offsetY) {
                        renderer.draw(canvas, height, width + 2 * depth.toInt())
                    }
                }
            }
            // This mirrors mode 2 sideways, so the right edge is cut.
            4 -> {
                clipBounds.set(0, 0, bounds.width(), bounds.height())
                canvas.withClip(clipBounds) {
                    renderer.draw(canvas, height, width + 2 * depth.toInt())
                }
            }
            // The width grows by 4 * depth and the drawing shifts left by 2 * depth, so both the
            // left and right edges fall outside the clip. Mode 6 does the same for the top and
            // bottom edges.
            5 -> {
                val offsetX = -2 * depth
                val offsetY = 0f
                clipBounds.set(0, 0, bounds.width(), bounds.height())
                canvas.withClip(clipBounds) {
                    canvas.withTranslation(offsetX, offsetY) {
                        renderer.draw(canvas, height, width + 4 * depth.toInt())
                    }
                }
            }
            6 -> {
                val offsetX = 0f
                val offsetY = -2 * depth
                clipBounds.set(0, 0, bounds.width(), bounds.height())
                canvas.withClip(clipBounds) {
                    canvas.withTranslation(offsetX, offsetY) {
                        renderer.draw(canvas, height + 4 * depth.toInt(), width)
                    }
                }
            }
        }
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

}
