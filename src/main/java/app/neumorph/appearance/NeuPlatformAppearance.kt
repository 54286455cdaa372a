/*
 * Holds ten colors for a neumorphic platform: light and dark shadows plus two-stop fill and border
 * gradients, each with a pressed variant. Colors come either from one base color or from a style
 * referenced in a caller's TypedArray. In the style path every attribute defaults to the same
 * derivation the base-color constructor uses, so a style can override any subset. Equality,
 * hashing and toString cover all ten fields.
 */
package app.neumorph.appearance

import android.content.Context
import android.content.res.TypedArray
import androidx.annotation.ColorInt
import app.neumorph.R
import app.util.darken
import app.util.lighten

class NeuPlatformAppearance(
    @ColorInt val lightShadowColor: Int,
    @ColorInt val darkShadowColor: Int,
    @ColorInt val fillStartColor: Int,
    @ColorInt val fillEndColor: Int,
    @ColorInt val fillPressedStartColor: Int,
    @ColorInt val fillPressedEndColor: Int,
    @ColorInt val borderStartColor: Int,
    @ColorInt val borderEndColor: Int,
    @ColorInt val borderPressedStartColor: Int,
    @ColorInt val borderPressedEndColor: Int

) {

    /**
     * Only the two shadows use the two-argument lighten and darken. The pressed fill reverses the
     * resting gradient: resting runs from lighten(0.06) to darken(0.2), and pressed runs from
     * darken(0.25) to lighten(0.055). borderEndColor and borderPressedStartColor share
     * darken(0.25).
     */
    constructor(@ColorInt baseColor: Int) : this(
        lightShadowColor = baseColor.lighten(0.5, 0.3),
        darkShadowColor = baseColor.darken(0.8, 0.6),
        fillStartColor = baseColor.lighten(0.06),
        fillEndColor = baseColor.darken(0.2),
        fillPressedStartColor = baseColor.darken(0.25),
        fillPressedEndColor = baseColor.lighten(0.055),
        borderStartColor = baseColor.lighten(0.065),
        borderEndColor = baseColor.darken(0.25),
        borderPressedStartColor = baseColor.darken(0.25),
        borderPressedEndColor = baseColor.darken(0.025),
    )

    companion object {
        fun TypedArray.getNeuPlatformAppearance(
            context: Context,
            @ColorInt baseColor: Int
        ): NeuPlatformAppearance {
            // Index 8 of the receiver holds the style reference; -1 is returned when that
            // attribute is unset and selects the base-color constructor.
            val style = getResourceId(8, -1)

            return if (style != -1) {
                val appearance = context.theme.obtainStyledAttributes(
                    style, R.styleable.NeuPlatformAppearance
                )

                // Each index is a position in R.styleable.NeuPlatformAppearance, not the order of
                // the parameters; for example, lightShadowColor is read from 9 and borderEndColor
                // from 0.
                try {
                    NeuPlatformAppearance(
                        lightShadowColor = appearance
                            .getColor(9,
                                baseColor.lighten(0.5, 0.3)),
                        darkShadowColor = appearance
                            .getColor(4,
                                baseColor.darken(0.8, 0.6)),
                        fillStartColor = appearance
                            .getColor(8,
                                baseColor.lighten(0.06)),
                        fillEndColor = appearance
                            .getColor(5,
                                baseColor.darken(0.2)),
                        fillPressedStartColor = appearance
                            .getColor(7,
                                baseColor.darken(0.25)),
                        fillPressedEndColor = appearance
                            .getColor(6,
                                baseColor.lighten(0.055)),
                        borderStartColor = appearance
                            .getColor(3,
                                baseColor.lighten(0.065)),
                        borderEndColor = appearance
                            .getColor(0,
                                baseColor.darken(0.25)),
                        borderPressedStartColor = appearance
                            .getColor(2,
                                baseColor.darken(0.25)),
                        borderPressedEndColor  = appearance
                            .getColor(1,
                                baseColor.darken(0.025)),
                    )
                } finally {
                    // The finally block recycles the array obtained above even if a color lookup
                    // throws, since a TypedArray must be released once after use.
                    appearance.recycle()
                }

            } else {
                NeuPlatformAppearance(baseColor)
            }
        }
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch; the
     * identity check returns early.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NeuPlatformAppearance) return false

        if (lightShadowColor != other.lightShadowColor) return false
        if (darkShadowColor != other.darkShadowColor) return false
        if (fillStartColor != other.fillStartColor) return false
        if (fillEndColor != other.fillEndColor) return false
        if (fillPressedStartColor != other.fillPressedStartColor) return false
        if (fillPressedEndColor != other.fillPressedEndColor) return false
        if (borderStartColor != other.borderStartColor) return false
        if (borderEndColor != other.borderEndColor) return false
        if (borderPressedStartColor != other.borderPressedStartColor) return false
        if (borderPressedEndColor != other.borderPressedEndColor) return false

        return true
    }

    /**
     * Folds the ten colors in the same order as equals with multiplier 31; Int overflow wraps
     * silently, which does no harm to hashing.
     */
    override fun hashCode(): Int {
        var result = lightShadowColor
        result = 31 * result + darkShadowColor
        result = 31 * result + fillStartColor
        result = 31 * result + fillEndColor
        result = 31 * result + fillPressedStartColor
        result = 31 * result + fillPressedEndColor
        result = 31 * result + borderStartColor
        result = 31 * result + borderEndColor
        result = 31 * result + borderPressedStartColor
        result = 31 * result + borderPressedEndColor
        return result
    }

    override fun toString(): String {
        return "NeuPlatformAppearance(lightShadowColor=$lightShadowColor, darkShadowColor=$darkShadowColor, fillStartColor=$fillStartColor, fillEndColor=$fillEndColor, fillPressedStartColor=$fillPressedStartColor, fillPressedEndColor=$fillPressedEndColor, borderStartColor=$borderStartColor, borderEndColor=$borderEndColor, borderPressedStartColor=$borderPressedStartColor, borderPressedEndColor=$borderPressedEndColor)"
    }


}
