// Stand-in for the synth library's SynthImageButton (not served): an image button whose background
// is the project's NeuButtonDrawable, with the button's own icon drawn as its content and its colours
// from the style that app:neuButtonIconAppearance names, else derived from one base colour.
package club.cred.synth.views

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import app.neu.drawable.NeuButtonDrawable
import app.neumorph.appearance.NeuButtonIconAppearance.Companion.getNeuButtonIconAppearance
import com.pelmetra.dailyhoroscope.R
import core.units.dpToPx
import neu.drawable.ShadowLayer

class SynthImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs) {

    private val neuDrawable = NeuButtonDrawable().apply {
        background = ShadowLayer(0f, dpToPx(12f)).apply { positions = floatArrayOf(0f, 1f) }
        content = drawable ?: ColorDrawable(0)
        val array = context.obtainStyledAttributes(attrs, R.styleable.SynthImageButton)
        try {
            colors = array.getNeuButtonIconAppearance(context, 0, BASE_COLOR)
        } finally {
            array.recycle()
        }
        updateState(pressed = false, force = true)
    }

    init {
        setImageDrawable(null)
        background = neuDrawable
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The content takes a third of the bounds at two thirds of the offset: this offset centres it.
        neuDrawable.offset = w / 2f
        neuDrawable.bounds = Rect(0, 0, w, h)
    }

    private companion object {
        const val BASE_COLOR = 0xFF2A2A40.toInt()
    }
}
