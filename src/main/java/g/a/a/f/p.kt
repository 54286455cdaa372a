/*
 * p is a mutable property reference named "cornerRadius" bound to the h_2 instance passed in,
 * reading a Float through a() and writing through the g_4 delegate.
 */
package g.a.a.f

import neu.drawable.h_2
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class p(target: h_2) : MutablePropertyReference0Impl(
    target,
    h_2::class.java,
    "cornerRadius",
    "getCornerRadius()F",
    0
) {
    override fun get(): Any {
        return (this.receiver as h_2).a()
    }

    override fun set(value: Any?) {
        val style = this.receiver as h_2
        // Any Number is accepted and narrowed, so an Int 12 is stored as 12.0f; a null or
        // non-Number value makes the cast throw.
        val floatValue = (value as Number).toFloat()
        // Writes through the property's delegate
        style.g_4.setValue(style, h_2.a_4[3], floatValue)
    }
}
