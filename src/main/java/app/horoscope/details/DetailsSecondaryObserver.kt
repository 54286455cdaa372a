/*
 * Feeds every secondaryState emission to a DetailsSecondaryCollector, suspending the caller until
 * collection ends or is cancelled.
 */
package app.horoscope.details

import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity

suspend fun observeSecondaryState(activity: HoroscopeDetailsActivity) {
    activity.viewModel.secondaryState.collect(DetailsSecondaryCollector(activity))
}
