/*
 * s is a mutable property reference named "neuPlatformAppearance" bound to the given h_2, reading
 * through c() and writing through g.
 */
package g.a.a.f

import app.neumorph.appearance.NeuPlatformAppearance
import neu.drawable.h_2
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class s(target: h_2) : MutablePropertyReference0Impl(
    target,
    h_2::class.java,
    "neuPlatformAppearance",
    "getNeuPlatformAppearance()Lclub/cred/synth/appearances/NeuPlatformAppearance;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as h_2).c()
    }

    /**
     * Null is accepted and passed on to g; any other non-matching type makes the cast throw.
     */
    override fun set(value: Any?) {
        (this.receiver as h_2).g(value as NeuPlatformAppearance?)
    }
}
