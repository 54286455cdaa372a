/*
 * Shows a fixed list of HoroscopeData.KeyValue pairs as RecyclerView rows, one TextView per pair.
 * onCreateViewHolder inflates key_value_item and wraps its root and label in a HeaderBinding held
 * by KeyValueViewHolder. onBindViewHolder reads that binding to write "key : value", with the key
 * part coloured and the optional typeface applied.
 */
package app.ui.clicks

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderBinding
import com.pelmetra.dailyhoroscope.R
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeData

class KeyValueAdapter(
        private val keyValuePairs: List<HoroscopeData.KeyValue>,
        private val typeface: Typeface? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = keyValuePairs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Fails fast with the resource name when the layout lacks key_value; the root must be a
        // ConstraintLayout or the cast below throws.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.key_value_item, parent, false)
        val label = view.findViewById<TextView>(R.id.key_value)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.key_value)
                )
        val binding = HeaderBinding(view as ConstraintLayout, label)
        return KeyValueViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as KeyValueViewHolder).binding.run {
            // For key "Luck" and value "High" the text is "Luck : High"; the span ends at 4 + 2 =
            // 6, so "Luck :" is coloured and the value keeps the label's own colour.
            val text = "${keyValuePairs[position].key} : ${keyValuePairs[position].value}"
            val spannable = SpannableString(text)
            val color = ContextCompat.getColor(holder.itemView.context, R.color.neon_blue)
            // Colour the key and the following " :"
            spannable.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    keyValuePairs[position].key.length + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            label.text = spannable
            // With a null typeface the label keeps whatever typeface the layout gives it.
            typeface?.let { label.typeface = it }
        }
    }

    inner class KeyValueViewHolder(val binding: HeaderBinding) :
            RecyclerView.ViewHolder(binding.root)
}
