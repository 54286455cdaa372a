/*
 * Feeds every detailsState emission to a DetailsStateCollector, suspending the caller until
 * collection ends.
 */
package app.horoscope.details

import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity

suspend fun observeDetailsState(activity: HoroscopeDetailsActivity) {
    activity.viewModel.detailsState.collect(DetailsStateCollector(activity))
}
