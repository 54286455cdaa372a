/*
 * Holds the seven colors of a flat neumorphic button: a two-stop fill, two two-stop borders and a
 * pressed shadow. It can be built from a single base color or from a style referenced by a
 * caller's TypedArray. The style path uses the base-color derivations as per-attribute defaults,
 * so a style may override only some colors. Equality and hashing cover all seven fields.
 */
package app.neumorph.appearance

import android.content.Context
import android.content.res.TypedArray
import androidx.annotation.ColorInt
import app.neumorph.R
import app.util.darken
import app.util.lighten

class NeuFlatButtonAppearance(
    @ColorInt val fillStartColor: Int,
    @ColorInt val fillEndColor: Int,
    @ColorInt val border1StartColor: Int,
    @ColorInt val border1EndColor: Int,
    @ColorInt val border2StartColor: Int,
    @ColorInt val border2EndColor: Int,
    @ColorInt val pressedDarkShadowColor: Int
) {

    /**
     * border1 runs from lighten(0.7) to darken(1.0), and border2 starts at that same darken(1.0)
     * and returns to the base, so the two borders meet at one color. fillEndColor and
     * border2EndColor are the base itself.
     */
    constructor(@ColorInt baseColor: Int) : this(
        fillStartColor = baseColor.lighten(0.28),
        fillEndColor = baseColor,
        border1StartColor = baseColor.lighten(0.7),
        border1EndColor = baseColor.darken(1.0),
        border2StartColor = baseColor.darken(1.0),
        border2EndColor = baseColor,
        pressedDarkShadowColor = baseColor.darken(0.5)
    )

    companion object {
        // Takes the style reference from index 6 of the receiver, so the receiver must come from a
        // styleable whose slot 6 holds the appearance reference; a missing entry yields -1.
        fun TypedArray.getNeuFlatButtonAppearance(context: Context, @ColorInt baseColor: Int): NeuFlatButtonAppearance {
            val style = getResourceId(6, -1)
            return if (style !=  -1) {
                val array = context.theme
                    .obtainStyledAttributes(style, R.styleable.NeuFlatButtonAppearance)
                // Indices here are positions in R.styleable.NeuFlatButtonAppearance and do not
                // follow the order of the constructor parameters, so any new attribute needs its
                // index checked against that styleable.
                try {
                    NeuFlatButtonAppearance(
                        fillStartColor = array
                            .getColor(
                                6,
                                baseColor.lighten(0.28)
                            ),
                        fillEndColor = array
                            .getColor(
                                4,
                                baseColor
                            ),

                        border1StartColor = array.getColor(
                            1,
                            baseColor.lighten(0.7)
                        ),
                        border1EndColor = array.getColor(
                            0,
                            baseColor.darken(1.0)
                        ),
                        border2StartColor = array.getColor(
                            3,
                            baseColor.darken(1.0)
                        ),
                        border2EndColor = array.getColor(
                            2,
                            baseColor
                        ),
                        pressedDarkShadowColor = array.getColor(
                            5,
                            baseColor.darken(0.5)
                        )
                    )
                } finally {
                    // Released in finally so that an exception from getColor does not leave the
                    // array unrecycled.
                    array.recycle()
                }

            }  else {
                // No style is set, so every color comes from the base-color constructor.
                NeuFlatButtonAppearance(baseColor)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NeuFlatButtonAppearance) return false

        if (fillStartColor != other.fillStartColor) return false
        if (fillEndColor != other.fillEndColor) return false
        if (border1StartColor != other.border1StartColor) return false
        if (border1EndColor != other.border1EndColor) return false
        if (border2StartColor != other.border2StartColor) return false
        if (border2EndColor != other.border2EndColor) return false
        if (pressedDarkShadowColor != other.pressedDarkShadowColor) return false

        return true
    }

    /**
     * Combines the same seven fields as equals with multiplier 31, so equal appearances hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = fillStartColor
        result = 31 * result + fillEndColor
        result = 31 * result + border1StartColor
        result = 31 * result + border1EndColor
        result = 31 * result + border2StartColor
        result = 31 * result + border2EndColor
        result = 31 * result + pressedDarkShadowColor
        return result
    }

    override fun toString(): String {
        return "NeuFlatButtonAppearance(fillStartColor=$fillStartColor, fillEndColor=$fillEndColor, border1StartColor=$border1StartColor, border1EndColor=$border1EndColor, border2StartColor=$border2StartColor, border2EndColor=$border2EndColor, pressedDarkShadowColor=$pressedDarkShadowColor)"
    }


}
