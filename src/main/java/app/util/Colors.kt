/*
 * Gives Kotlin shorthands for dp conversion and for shading ARGB colour ints. All four shading
 * functions funnel into blend, which moves the red, green and blue channels linearly toward 0 or
 * 255.
 */
package app.util

import android.graphics.Color
import core.units.dpToPx

val Float.dp: Float
    get() = dpToPx(this)

/** Moves each channel toward black by amount (0 keeps the colour, 1 gives black); alpha stays. */
fun Int.darken(amount: Double): Int = blend(this, 0, amount, Color.alpha(this) / 255.0)

/** Moves each channel toward white by amount (0 keeps the colour, 1 gives white); alpha stays. */
fun Int.lighten(amount: Double): Int = blend(this, 255, amount, Color.alpha(this) / 255.0)

/** As darken(amount), with the result's alpha set to alpha (0 to 1). */
fun Int.darken(amount: Double, alpha: Double): Int = blend(this, 0, amount, alpha)

/** As lighten(amount), with the result's alpha set to alpha (0 to 1). */
fun Int.lighten(amount: Double, alpha: Double): Int = blend(this, 255, amount, alpha)

/**
 * amount and alpha are clamped to 0..1 and each mixed channel is truncated. For example, darkening
 * red 200 by 0.25 gives 200 + (0 - 200) * 0.25 = 150, and lightening 100 by 0.5 gives 177.5, kept
 * as 177.
 */
private fun blend(color: Int, target: Int, amount: Double, alpha: Double): Int {
    val t = amount.coerceIn(0.0, 1.0)
    fun mix(channel: Int) = (channel + (target - channel) * t).toInt()
    return Color.argb((alpha.coerceIn(0.0, 1.0) * 255).toInt(), mix(Color.red(color)), mix(Color.green(color)), mix(Color.blue(color)))
}
