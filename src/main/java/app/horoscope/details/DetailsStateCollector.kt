/*
 * Drives the main content of HoroscopeDetailsActivity from HoroscopeState values. Loading shows
 * the spinning loading layout and hides the content. Success stops the spinner, shows the content
 * and footer, and binds the description, date and properties. Error calls showError and opens
 * ErrorActivity. Idle changes nothing.
 */
package app.horoscope.details

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.clicks.KeyValueAdapter
import com.pelmetra.dailyhoroscope.ErrorActivity
import com.pelmetra.dailyhoroscope.R
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeData
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity
import kotlinx.coroutines.flow.FlowCollector

class DetailsStateCollector(private val activity: HoroscopeDetailsActivity) : FlowCollector<HoroscopeState> {
    override suspend fun emit(value: HoroscopeState) {
        when (value) {
            is HoroscopeState.Loading -> {
                activity.binding.loadingLayout.visibility = View.VISIBLE
                activity.binding.loadingIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate))
                activity.binding.contentLayout.visibility = View.GONE
            }
            is HoroscopeState.Error -> {
                activity.showError()
                // A new ErrorActivity is started for each Error value collected, carrying the
                // stacktrace string under the extra key "error".
                val errorIntent = Intent(activity, ErrorActivity::class.java)
                errorIntent.putExtra("error", value.stacktrace)
                activity.startActivity(errorIntent)
            }
            is HoroscopeState.Success -> {
                activity.binding.loadingIcon.clearAnimation()
                activity.binding.loadingLayout.visibility = View.GONE
                activity.binding.contentLayout.visibility = View.VISIBLE
                // The footer is only ever made visible here; no branch of this collector hides it
                // again.
                activity.binding.footerLayout.visibility = View.VISIBLE
                activity.binding.descriptionText.text = value.data.description
                activity.binding.dateText.text = value.data.currentDate

                val properties: List<HoroscopeData.KeyValue> = value.data.properties
                activity.binding.let {
                    it.propertiesList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    // Unlike the secondary list, this adapter gets the semibold font;
                    // ResourcesCompat.getFont can return null, and that value is passed on
                    // unchanged.
                    it.propertiesList.adapter = KeyValueAdapter(properties, ResourcesCompat.getFont(activity, R.font.sanssemibold))
                }
            }
            is HoroscopeState.Idle -> {}
        }
    }
}
