/*
 * Holds four colors for a sunken pit view: light and dark inner shadows, a soft edge and a compat
 * fill. It has no TypedArray reader, so colors come only from its two constructors. Equality and
 * hashing compare all four colors.
 */
package app.neumorph.appearance

import androidx.annotation.ColorInt
import app.util.darken
import app.util.lighten

class PitViewAppearance(

    @ColorInt val lightInnerShadowColor: Int,
    @ColorInt val darkInnerShadowColor: Int,
    @ColorInt val softEdgeColor: Int,
    @ColorInt val compatFillColor: Int

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PitViewAppearance) {
            return false
        }

        if (lightInnerShadowColor != other.lightInnerShadowColor) {
            return false
        }

        if (darkInnerShadowColor != other.darkInnerShadowColor) {
            return false
        }

        if (softEdgeColor != other.softEdgeColor) {
            return false
        }

        if (compatFillColor != other.compatFillColor) {
            return false
        }

        return true
    }

    /**
     * Folds the same four fields as equals with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = lightInnerShadowColor
        result = 31 * result + darkInnerShadowColor
        result = 31 * result + softEdgeColor
        result = 31 * result + compatFillColor
        return result
    }

    override fun toString(): String {
        return "PitViewAppearance(lightInnerShadowColor=$lightInnerShadowColor, darkInnerShadowColor=$darkInnerShadowColor, softEdgeColor=$softEdgeColor, compatFillColor=$compatFillColor)"
    }

    /**
     * softEdgeColor is the base itself, so only the shadows and the fill shift from it; the dark
     * shadow's 0.3 is six times the light shadow's 0.05.
     */
    constructor(@ColorInt baseColor: Int) : this(
        lightInnerShadowColor = baseColor.lighten(0.05),
        darkInnerShadowColor = baseColor.darken(0.3),
        softEdgeColor = baseColor,
        compatFillColor = baseColor.darken(0.06)
    )


}
