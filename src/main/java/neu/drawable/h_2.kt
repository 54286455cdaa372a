/*
 * Stores a neumorphic button's two colours, corner radius and two appearances in observable
 * delegates, readable through named properties or the one-letter accessors. Every accessor hands
 * its delegate a fixed entry of a_4, and the getter and setter of one value use the same entry. f
 * and g are the only setter methods, so the colours and radius change only through the public
 * delegate fields.
 */
package neu.drawable

import app.neumorph.NeumorphConfig
import app.neumorph.appearance.NeuFlatButtonAppearance
import app.neumorph.appearance.NeuPlatformAppearance
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A neumorphic button's style: its colours, corner radius and appearances, each held by a delegate
 * that g.a.a.f.p..t reach with the property references of a_4.
 */
class h_2 {
    /**
     * Starting values are 0 for both colours, NeumorphConfig.defaultRadius for the radius and null
     * for both appearances. The change callbacks do nothing, so a set just stores the value.
     */
    @JvmField val d: ReadWriteProperty<Any?, Int> = Delegates.observable(0) { _, _, _ -> }
    @JvmField val e: ReadWriteProperty<Any?, Int> = Delegates.observable(0) { _, _, _ -> }
    @JvmField val g_4: ReadWriteProperty<Any?, Float> = Delegates.observable(NeumorphConfig.defaultRadius) { _, _, _ -> }
    @JvmField val h: ReadWriteProperty<Any?, NeuPlatformAppearance?> = Delegates.observable(null) { _, _, _ -> }
    @JvmField val i: ReadWriteProperty<Any?, NeuFlatButtonAppearance?> = Delegates.observable(null) { _, _, _ -> }

    val platformColor: Int get() = d()
    val flatButtonColor: Int get() = b()
    val cornerRadius: Float get() = a()
    val neuPlatformAppearance: NeuPlatformAppearance? get() = c()
    val neuFlatButtonAppearance: NeuFlatButtonAppearance? get() = i.getValue(this, a_4[5])

    fun a(): Float = g_4.getValue(this, a_4[3])
    fun b(): Int = e.getValue(this, a_4[1])
    fun c(): NeuPlatformAppearance? = h.getValue(this, a_4[2])
    fun d(): Int = d.getValue(this, a_4[0])
    fun f(value: NeuFlatButtonAppearance?) = i.setValue(this, a_4[5], value)
    fun g(value: NeuPlatformAppearance?) = h.setValue(this, a_4[2], value)

    companion object {
        /** Indexed as p..t read it: 0 platformColor, 1 flatButtonColor, 3 cornerRadius, 5 neuFlatButtonAppearance. */
        @JvmField
        val a_4: Array<KProperty<*>> = Array(6) {
            when (it) {
                0 -> h_2::platformColor
                1 -> h_2::flatButtonColor
                3 -> h_2::cornerRadius
                5 -> h_2::neuFlatButtonAppearance
                else -> h_2::neuPlatformAppearance
            }
        }
    }
}
