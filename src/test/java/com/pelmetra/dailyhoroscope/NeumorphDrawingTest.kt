/*
 * Renders the neumorphic drawables into 120 by 120 bitmaps under native graphics and compares the
 * pixels. Every drawable must paint something, and a change of pressed state, mode or style must
 * change the output. The last test checks how a button icon appearance is read from a style or
 * derived from a base colour.
 */
package com.pelmetra.dailyhoroscope

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import app.neu.drawable.NeuPitDrawable
import app.neu.drawable.NeuPressDrawable
import app.neu.drawable.NeuRectDrawable
import app.neu.drawable.NeuShadowDrawable
import app.neumorph.appearance.NeuButtonIconAppearance
import app.neumorph.appearance.NeuButtonIconAppearance.Companion.getNeuButtonIconAppearance
import app.neumorph.appearance.NeuFlatButtonAppearance
import app.neumorph.appearance.NeuPlatformAppearance
import app.neumorph.appearance.PitViewAppearance
import app.util.darken
import app.util.lighten
import neu.drawable.FlatButtonDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NeumorphDrawingTest {
    private val base = Color.rgb(120, 130, 160)

    private fun render(width: Int = 120, height: Int = 120, draw: (Canvas) -> Unit) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    private fun render(drawable: Drawable) = render { drawable.setBounds(0, 0, 120, 120); drawable.draw(it) }

    /**
     * Counts pixels whose alpha is not 0, that is, the area the drawable actually touched.
     */
    private fun Bitmap.painted() = (0 until width).sumOf { x -> (0 until height).count { y -> Color.alpha(getPixel(x, y)) != 0 } }

    @Test
    fun pitModesClipDifferentEdges() {
        // Modes 0 to 6, with every other argument held equal.
        val pits = (0..6).map { mode ->
            render(NeuPitDrawable(PitViewAppearance(base), 8f, true, true, true, true, 4f, mode))
        }
        pits.forEach { assertTrue(it.painted() > 0) }
        // Fingerprints each bitmap from its row at y = 2 and its column at x = 2, so seven
        // distinct fingerprints mean each mode draws those edges differently. Wrapping past Int
        // range still gives a fixed value per bitmap.
        assertEquals(7, pits.map { bitmap -> (0 until 120).map { bitmap.getPixel(it, 2) + bitmap.getPixel(2, it) * 31 } }.toSet().size)
    }

    @Test
    fun flatButtonDrawsPressedUnlikeReleased() {
        val button = FlatButtonDrawable(20f, 0f, NeuFlatButtonAppearance(base))
        val released = render { button.draw(it, 120, 120) }
        button.pressed = true
        val pressed = render { button.draw(it, 120, 120) }
        assertTrue(released.painted() > 0 && pressed.painted() > 0)
        assertFalse(released.sameAs(pressed))
    }

    @Test
    fun platformDrawablesDraw() {
        val press = NeuPressDrawable(NeuPlatformAppearance(base), 12f)
        val released = render(press)
        // setState returns true when the new state, here adding pressed, changed the drawable's
        // look.
        assertTrue(press.setState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed)))
        assertFalse(released.sameAs(render(press)))
        assertTrue(render(NeuRectDrawable(NeuPlatformAppearance(base), 10f, 12f)).painted() > 0)
        assertTrue(render(NeuShadowDrawable(Color.BLACK, 12f, 6f)).painted() > 0)
    }

    @Test
    fun buttonAppearanceTakesTheStyleAndDerivesTheRest() {
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.neuButtonIconAppearance, "@style/ShareButtonAppearance").build()
        val styled = context.obtainStyledAttributes(attrs, R.styleable.SynthImageButton)
            .getNeuButtonIconAppearance(context, 0, base)
        // With ShareButtonAppearance the first two colours come from the style, while the other
        // three are derived from base.
        assertEquals(NeuButtonIconAppearance(0xFF7A3E12.toInt(), 0xFFB5641B.toInt(), base.darken(0.4),
            base.lighten(0.03), base.lighten(0.064)), styled)

        val plain = context.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), R.styleable.SynthImageButton)
            .getNeuButtonIconAppearance(context, 3, base)
        // Without the attribute, every colour is derived from base and the index 3. For example,
        // darken(0.28) of base rgb(120, 130, 160) gives 120 - 33.6, 130 - 36.4 and 160 - 44.8,
        // truncated to rgb(86, 93, 115).
        assertEquals(NeuButtonIconAppearance(base, 3), plain)
        assertEquals(base.darken(0.28), plain.fillStartColor)
    }
}
