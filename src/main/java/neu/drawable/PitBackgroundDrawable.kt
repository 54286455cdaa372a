/*
 * Fills a rounded rectangle with the pit's compat fill color, antialiased and unblurred, or draws
 * nothing when visible was false at construction.
 */
package neu.drawable

import android.graphics.Canvas
import app.neumorph.appearance.PitViewAppearance

class PitBackgroundDrawable(pitViewAppearance: PitViewAppearance, cornerRadius: Float,
                            val visible:Boolean
) :Renderer {
    private val layer = RoundRectLayer(0f, cornerRadius, pitViewAppearance.compatFillColor , false)

    override fun draw(canvas: Canvas, height: Int, width: Int) {
        if (!visible) return
        layer.draw(canvas, height, width)
    }
}
