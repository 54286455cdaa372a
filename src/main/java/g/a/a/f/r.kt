/*
 * r is a mutable property reference named "neuFlatButtonAppearance" bound to the given h_2. It
 * reads straight from the i delegate with the a_4 entry at index 5 and writes through f.
 */
package g.a.a.f

import app.neumorph.appearance.NeuFlatButtonAppearance
import neu.drawable.h_2
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class r(target: h_2) : MutablePropertyReference0Impl(
    target,
    h_2::class.java,
    "neuFlatButtonAppearance",
    "getNeuFlatButtonAppearance()Lclub/cred/synth/appearances/NeuFlatButtonAppearance;",
    0
) {
    /**
     * The result may be null, and the cast accepts a null read from the delegate.
     */
    override fun get(): Any? {
        val style = this.receiver as h_2
        // Reads through the property's delegate
        return style.i.getValue(style, h_2.a_4[5]) as NeuFlatButtonAppearance?
    }

    /**
     * Null is accepted and passed on to f; a value of any other type makes the cast throw.
     */
    override fun set(value: Any?) {
        (this.receiver as h_2).f(value as NeuFlatButtonAppearance?)
    }
}
