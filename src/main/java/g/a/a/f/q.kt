/*
 * q is a mutable property reference named "flatButtonColor" bound to the given h_2, reading an Int
 * through b() and writing through the e delegate.
 */
package g.a.a.f

import neu.drawable.h_2
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class q(target: h_2) : MutablePropertyReference0Impl(
    target,
    h_2::class.java,
    "flatButtonColor",
    "getFlatButtonColor()I",
    0
) {
    override fun get(): Any {
        return (this.receiver as h_2).b()
    }

    override fun set(value: Any?) {
        val style = this.receiver as h_2
        // Any Number is narrowed with toInt, so 3.9 is stored as 3; a null or non-Number value
        // makes the cast throw.
        val intValue = (value as Number).toInt()
        // Writes through the property's delegate
        style.e.setValue(style, h_2.a_4[1], intValue)
    }
}
