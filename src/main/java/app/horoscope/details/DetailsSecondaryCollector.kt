/*
 * Drives the secondary panel of HoroscopeDetailsActivity from HoroscopeState values. Loading shows
 * the secondary loading layout and spins its icon. Error stops the spin, hides that layout and
 * calls showError. Success hides the layout in the same way, fills the description, date and
 * properties list, then calls toggleExpanded. Idle changes nothing.
 */
package app.horoscope.details

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.clicks.KeyValueAdapter
import com.pelmetra.dailyhoroscope.R
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeData
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity
import kotlinx.coroutines.flow.FlowCollector

class DetailsSecondaryCollector(private val activity: HoroscopeDetailsActivity) : FlowCollector<HoroscopeState> {
    override suspend fun emit(value: HoroscopeState) {
        when (value) {
            is HoroscopeState.Loading -> {
                activity.binding.secondaryLoadingLayout.visibility = View.VISIBLE
                // A fresh rotate animation is loaded and started on every Loading value, replacing
                // any animation already running on the icon.
                activity.binding.secondaryLoadingIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate))
            }
            is HoroscopeState.Error -> {
                activity.binding.secondaryLoadingIcon.clearAnimation()
                activity.binding.secondaryLoadingLayout.visibility = View.GONE
                activity.showError()
            }
            is HoroscopeState.Success -> {
                activity.binding.secondaryLoadingIcon.clearAnimation()
                activity.binding.secondaryLoadingLayout.visibility = View.GONE

                activity.binding.secondaryDescriptionText.text = value.data.description
                activity.binding.secondaryDateText.text = value.data.currentDate
                activity.binding.secondaryDateText.visibility = View.VISIBLE
                // The layout manager and adapter are replaced on each Success, so a repeated
                // Success rebinds the whole list.
                activity.binding.secondaryPropertiesList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

                val properties: List<HoroscopeData.KeyValue> = value.data.properties
                activity.binding.secondaryPropertiesList.adapter = KeyValueAdapter(properties)
                // Runs on every Success value, and only after the text and list have been bound.
                activity.toggleExpanded()
            }
            is HoroscopeState.Idle -> {}
        }
    }
}
