/*
 * Lists the twelve zodiac signs in a RecyclerView, each row showing an icon, name and date range.
 * The sign list is built once from string and drawable resources when the adapter is constructed.
 * onCreateViewHolder checks that view_zodiac_sign holds every required child and packs them into a
 * DetailsBinding. onBindViewHolder fills a row from the entry at its position and attaches a
 * PositionClickListener built from this adapter and that position. zodiacSignClickListener and
 * zodiacSigns are exposed as plain fields through JvmField.
 */
package app.ui.clicks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailsBinding
import club.cred.synth.views.SynthImageButton
import com.pelmetra.dailyhoroscope.R

class ZodiacSignAdapter(
        context: Context,
        @JvmField val zodiacSignClickListener: ZodiacSignClickListener
) : RecyclerView.Adapter<ZodiacSignAdapter.ZodiacViewHolder>() {

    /**
     * Entries run from Aquarius to Capricorn, and an entry's index is its row position. Names and
     * dates are read from the context once, here, so a later locale or configuration change does
     * not reach an existing adapter.
     */
    @JvmField val zodiacSigns = listOf(
            ZodiacData(
                    name = context.getString(R.string.aquarius),
                    date = context.getString(R.string.aquarius_date),
                    icon = R.drawable.ic_aquarius
            ),
            ZodiacData(
                    name = context.getString(R.string.pisces),
                    date = context.getString(R.string.pisces_date),
                    icon = R.drawable.ic_pisces
            ),
            ZodiacData(
                    name = context.getString(R.string.aries),
                    date = context.getString(R.string.aries_date),
                    icon = R.drawable.ic_aries
            ),
            ZodiacData(
                    name = context.getString(R.string.taurus),
                    date = context.getString(R.string.taurus_date),
                    icon = R.drawable.ic_taurus
            ),
            ZodiacData(
                    name = context.getString(R.string.gemini),
                    date = context.getString(R.string.gemini_date),
                    icon = R.drawable.ic_gemini
            ),
            ZodiacData(
                    name = context.getString(R.string.cancer),
                    date = context.getString(R.string.cancer_date),
                    icon = R.drawable.ic_cancer
            ),
            ZodiacData(
                    name = context.getString(R.string.leo),
                    date = context.getString(R.string.leo_date),
                    icon = R.drawable.ic_leo
            ),
            ZodiacData(
                    name = context.getString(R.string.virgo),
                    date = context.getString(R.string.virgo_date),
                    icon = R.drawable.ic_virgo
            ),
            ZodiacData(
                    name = context.getString(R.string.libra),
                    date = context.getString(R.string.libra_date),
                    icon = R.drawable.ic_libra
            ),
            ZodiacData(
                    name = context.getString(R.string.scorpio),
                    date = context.getString(R.string.scorpio_date),
                    icon = R.drawable.ic_scorpio
            ),
            ZodiacData(
                    name = context.getString(R.string.sagittarius),
                    date = context.getString(R.string.sagittarius_date),
                    icon = R.drawable.ic_sagittarius
            ),
            ZodiacData(
                    name = context.getString(R.string.capricorn),
                    date = context.getString(R.string.capricorn_date),
                    icon = R.drawable.ic_capricorn
            )
    )

    /**
     * Always 12, since the list is fixed at construction.
     */
    override fun getItemCount(): Int = zodiacSigns.size

    /**
     * Runs on the binding. The click listener is replaced on every bind, so a recycled row's
     * listener carries its new position rather than an earlier one.
     */
    override fun onBindViewHolder(holder: ZodiacViewHolder, position: Int) = holder.binding.run {
        // The icon field is a drawable resource id, resolved against the row's own context on each
        // bind.
        icon.setImageDrawable(AppCompatResources.getDrawable(root.context, zodiacSigns[position].icon))
        holder.binding.title.text = zodiacSigns[position].name
        holder.binding.date.text = zodiacSigns[position].date
        root.setOnClickListener(PositionClickListener(this@ZodiacSignAdapter, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZodiacViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_zodiac_sign, parent, false)
        // Id of the view that is checked next, reported if it is missing
        var missingId = R.id.ic_zodiac
        // Lookups run in the order ic_zodiac, open_zodiac, zodiac_date, zodiac_group,
        // zodiac_title, and missingId moves forward before each one. If ic_zodiac and open_zodiac
        // resolve but zodiac_date is null, the exception names zodiac_date.
        val icon = view.findViewById<AppCompatImageView>(R.id.ic_zodiac)
        if (icon != null) {
            missingId = R.id.open_zodiac
            val button = view.findViewById<SynthImageButton>(R.id.open_zodiac)
            if (button != null) {
                missingId = R.id.zodiac_date
                val date = view.findViewById<TextView>(R.id.zodiac_date)
                if (date != null) {
                    missingId = R.id.zodiac_group
                    val group = view.findViewById<ConstraintLayout>(R.id.zodiac_group)
                    if (group != null) {
                        missingId = R.id.zodiac_title
                        val title = view.findViewById<TextView>(R.id.zodiac_title)
                        if (title != null) {
                            // The root cast throws ClassCastException if the layout root is not a
                            // ConstraintLayout.
                            val binding = DetailsBinding(view as ConstraintLayout, icon, button, date, group, title)
                            return ZodiacViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; missingId then holds that
        // view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    inner class ZodiacViewHolder(val binding: DetailsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * One row's data: a display name, the date range text and a drawable resource id for the icon.
     * As a data class, two entries are equal when all three fields match.
     */
    data class ZodiacData(
            val name: String,
            val date: String,
            val icon: Int
    )

    /**
     * Callback contract that receives the chosen sign's ZodiacData.
     */
    interface ZodiacSignClickListener {
        fun onZodiacSignClick(zodiacData: ZodiacData)
    }
}
