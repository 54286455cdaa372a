/*
 * Draws the sunken look of a pit: two blurred rings clipped to the rounded outline, one shifted up
 * and left and one not, plus an optional unclipped highlight ring. The clip path is rebuilt only
 * when the size changes. Init sets the stroke widths of the rings. The two clipped rings are drawn
 * only when drawInner is true.
 */
package neu.drawable

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import androidx.core.graphics.withClip
import androidx.core.graphics.withTranslation
import app.neumorph.appearance.PitViewAppearance
import core.units.dpToPx

class PitDrawable(pitViewAppearance: PitViewAppearance, var cornerRadius: Float, val strokeWidth: Float, val drawInner: Boolean, val drawHighlight:Boolean, val flipOffset: Boolean) : Renderer {
    companion object {
        val EMPTY:PitDrawable? = null
        val DEFAULT_RADIUS = dpToPx(10f)
    }
    /**
     * Blur radii are strokeWidth/2, strokeWidth and 1.5dp; init then sets the stroke widths of all
     * three paints.
     */
    private val outerRing = RoundRectLayer( strokeWidth / 2,
            cornerRadius,pitViewAppearance.lightInnerShadowColor, true)
    private val middleRing = RoundRectLayer( strokeWidth,
            cornerRadius,pitViewAppearance.darkInnerShadowColor, true)
    private val highlightRing = RoundRectLayer( dpToPx(1.5f),
            cornerRadius,pitViewAppearance.softEdgeColor, true )
    private val clipPath = Path()
    private val clipRect = RectF()


    override fun draw(canvas: Canvas, height: Int, width: Int) {
        val fHeight = height.toFloat()
        val fWidth = width.toFloat()
        if (clipRect.width() != fWidth
                || clipRect.height() != fHeight) {
            clipRect.set(0f, 0f, fWidth, fHeight)
            clipPath.reset()
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        canvas.withClip(clipPath) {
            // With strokeWidth 4, the outer ring spans x -6..width, so only its right and bottom
            // edges fall inside the clip. It moves up by 6 when flipOffset is set, otherwise by
            // 4.4.
            if (drawInner) withTranslation(-strokeWidth*1.5f, (if(flipOffset)-strokeWidth*1.5f else  -strokeWidth*1.1f)) {outerRing.draw(this, (height + 1.5f * strokeWidth).toInt(), (width + 1.5f * strokeWidth).toInt()) }
            // Not translated, so with strokeWidth 4 it spans 0..width+6, which leaves its top and
            // left edges inside the clip.
            if (drawInner) middleRing.draw(this, (height +  1.5f *strokeWidth).toInt(), (width + 1.5f * strokeWidth).toInt())
        }
        if(drawHighlight) {
            if(drawInner) highlightRing.draw(canvas,height,width)
        }
    }
    init {
        outerRing.cornerRadius =  cornerRadius
        middleRing.cornerRadius =  cornerRadius
        highlightRing.cornerRadius =  cornerRadius
        middleRing.strokeWidth =  strokeWidth
        middleRing.paint.strokeWidth =  strokeWidth
        outerRing.strokeWidth =  strokeWidth
        outerRing.paint.strokeWidth =  strokeWidth
        highlightRing.applyStrokeWidth(dpToPx(2f))
    }

}
