/*
 * Holds the five colors of a neumorphic icon button, built either from one base color or from a
 * style referenced in a caller's TypedArray. The secondary constructor and the TypedArray reader
 * use the same derivations, so an attribute missing from the style falls back to exactly what the
 * base-color path would give. Variant 3 selects stronger darkening for the fills, and any other
 * variant value uses the milder set. Equality and hashing compare all five colors, so appearances
 * built by either path are equal when their colors match.
 */
package app.neumorph.appearance

import android.content.Context
import android.content.res.TypedArray
import androidx.annotation.ColorInt
import app.neumorph.R
import app.util.darken
import app.util.lighten

class NeuButtonIconAppearance(
    @ColorInt val fillStartColor: Int,
    @ColorInt val fillEndColor: Int,
    @ColorInt val fillPressedStartColor: Int,
    @ColorInt val fillPressedEndColor: Int,
    @ColorInt val compatColor: Int
) {

    /**
     * For variant 3 the fill runs from darken(0.28) to darken(0.05); otherwise it runs from
     * darken(0.03) to lighten(0.03). compatColor ignores the variant.
     */
    constructor(@ColorInt color: Int, variant: Int) : this(
        fillStartColor = if (variant == 3) color.darken(0.28) else color.darken(0.03),
        fillEndColor = if (variant == 3) color.darken(0.05) else color.lighten(0.03),
        fillPressedStartColor = if (variant == 3) color.darken(0.45) else color.darken(0.4),
        fillPressedEndColor = if (variant == 3) color.darken(0.06) else color.lighten(0.03),
        compatColor = color.lighten(0.064)
    )

    companion object {
        // Reads index 3 of the receiver as a style reference, so the receiver must come from a
        // styleable whose slot 3 holds that reference.
        fun TypedArray.getNeuButtonIconAppearance(
            context: Context,
            variant: Int,
            @ColorInt color: Int
        ): NeuButtonIconAppearance {
            // -1 is the default when slot 3 is unset, and it routes to the computed colors.
            val style = getResourceId(3, -1)
            return if (style != -1) {
                val appearance = context.theme
                    .obtainStyledAttributes(style, R.styleable.NeuButtonIconAppearance)
                // Each index below is a position in R.styleable.NeuButtonIconAppearance and is
                // paired with the same default the secondary constructor uses.
                try {
                    NeuButtonIconAppearance(
                        fillStartColor = appearance.getColor(
                            4,
                            if (variant == 3) color.darken(0.28) else color.darken(0.03)
                        ),
                        fillEndColor = appearance.getColor(
                            1,
                            if (variant == 3) color.darken(0.05) else color.lighten(0.03)
                        ),
                        fillPressedStartColor = appearance.getColor(
                            3,
                            if (variant == 3) color.darken(0.45) else color.darken(
                                0.4
                            )
                        ),
                        fillPressedEndColor = appearance.getColor(
                            2,
                            if (variant == 3) color.darken(0.06) else color.lighten(0.03)
                        ),
                        compatColor = appearance.getColor(
                            0,
                            color.lighten(0.064)
                        )
                    )
                } finally {
                    // Runs even if a getColor call throws, so the obtained array is released
                    // exactly once.
                    appearance.recycle()
                }
            } else {
                NeuButtonIconAppearance(color, variant)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NeuButtonIconAppearance) return false

        if (fillStartColor != other.fillStartColor) return false
        if (fillEndColor != other.fillEndColor) return false
        if (fillPressedStartColor != other.fillPressedStartColor) return false
        if (fillPressedEndColor != other.fillPressedEndColor) return false
        if (compatColor != other.compatColor) return false

        return true
    }

    /**
     * Mixes the same five fields as equals with multiplier 31, so equal objects get equal hashes;
     * Int overflow just wraps.
     */
    override fun hashCode(): Int {
        var result = fillStartColor
        result = 31 * result + fillEndColor
        result = 31 * result + fillPressedStartColor
        result = 31 * result + fillPressedEndColor
        result = 31 * result + compatColor
        return result
    }

    override fun toString(): String {
        return "NeuButtonIconAppearance(fillStartColor=$fillStartColor, fillEndColor=$fillEndColor, fillPressedStartColor=$fillPressedStartColor, fillPressedEndColor=$fillPressedEndColor, compatColor=$compatColor)"
    }

}
