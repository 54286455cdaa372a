// Stand-in for the synth library's SynthImageButton (not served): an image button whose background
// is the project's NeuButtonDrawable, with the button's own icon drawn as its content.
package club.cred.synth.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import app.neu.drawable.NeuButtonDrawable
import app.neumorph.appearance.NeuButtonIconAppearance
import core.units.dpToPx
import neu.drawable.ShadowLayer

class SynthImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs) {

    private val neuDrawable = NeuButtonDrawable().apply {
        background = ShadowLayer(0f, dpToPx(12f)).apply { positions = floatArrayOf(0f, 1f) }
        content = drawable ?: ColorDrawable(0)
        colors = NeuButtonIconAppearance(BASE_COLOR, 0)
        updateState(pressed = false, force = true)
    }

    init {
        setImageDrawable(null)
        background = neuDrawable
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The content is a third of the button; this offset centres it.
        neuDrawable.offset = w / 2f
    }

    private companion object {
        const val BASE_COLOR = 0xFF2A2A40.toInt()
    }
}
