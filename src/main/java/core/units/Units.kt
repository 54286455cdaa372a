/*
 * Multiplies dp by the system display density; dpIntToPx widens an Int first.
 */
package core.units

import android.content.res.Resources

/** Converts density-independent pixels to pixels with the display's density. */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

fun dpIntToPx(dp: Int): Float = dpToPx(dp.toFloat())
