/*
 * Fetches a horoscope for one sign and exposes it through two state flows. The flow for "today" is
 * filled by day "today", and the secondary flow by any other day. getHoroscope computes the
 * request date, marks the matching flow as Loading, and runs the API call in viewModelScope. It
 * then sets Success or Error on that same flow and logs an analytics event either way.
 */
package com.pelmetra.dailyhoroscope.signdetails

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messaging.HoroscopeApi
import app.horoscope.details.HoroscopeState
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SignDetailsViewModel(
    private val apiService: HoroscopeApi,
    private val analytics: FirebaseAnalytics,
) : ViewModel() {

    /**
     * Holds the result for day "today". It starts Idle and moves to Loading, then Success or
     * Error, on each getHoroscope call.
     */
    private val _state = MutableStateFlow<HoroscopeState>(HoroscopeState.Idle)
    val detailsState = _state

    /**
     * Follows the same lifecycle for every day value other than "today".
     */
    private val _yesterdayState = MutableStateFlow<HoroscopeState>(HoroscopeState.Idle)
    val secondaryState = _yesterdayState

    /**
     * Any day other than exactly "today" is treated as yesterday, both for the computed date and
     * for which flow gets updated.
     */
    fun getHoroscope(day: String, sign: String) {
        val date = try {
            // Uses the full English month name, a two-digit day and a four-digit year, whatever
            // the device locale.
            val sdf = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
            if (day == "today") {
                sdf.format(Date())
            } else {
                val yesterday = Calendar.getInstance()
                yesterday.time = Date()
                yesterday.add(Calendar.DAY_OF_MONTH, -1)
                sdf.format(yesterday.time)
            }
        } catch (e: Exception) {
            ""
        }
        // Loading is set before the coroutine starts, so observers see it right away.
        if (day == "today") {
            _state.value = HoroscopeState.Loading
        } else {
            _yesterdayState.value = HoroscopeState.Loading
        }
        viewModelScope.launch {
            // The sign is lowercased first. flowOn moves only this upstream call to IO, while map,
            // catch and collect run on viewModelScope's dispatcher.
            flow { emit(apiService.fetchHoroscope(day, sign.lowercase(), date)) }
                .flowOn(Dispatchers.IO)
                .map { response ->
                    if (response.isSuccessful && response.body() != null && response.body()!!.data != null) {
                        response.body()!!
                    } else {
                        // A failed status, a missing body or null data all become an IOException,
                        // so catch handles them the same way as thrown network errors.
                        throw IOException()
                    }
                }
                .catch {
                    // Logs the stack trace under the day-specific endpoint. That same trace text
                    // then becomes the Error payload.
                    analytics.logEvent(
                        "api_error",
                        bundleOf(
                            "endpoint" to "horoscope/$day",
                            "stacktrace" to it.stackTraceToString()
                        )
                    )
                    if (day == "today") {
                        _state.value = HoroscopeState.Error(it.stackTraceToString())
                    } else {
                        _yesterdayState.value = HoroscopeState.Error(it.stackTraceToString())
                    }
                }
                .collect {
                    analytics.logEvent("api_success", bundleOf("endpoint" to "horoscope/$day"))
                    if (day == "today") {
                        // data is non-null here because map already rejected null data.
                        _state.value = HoroscopeState.Success(it.data!!)
                    } else {
                        _yesterdayState.value = HoroscopeState.Success(it.data!!)
                    }
                }
        }
    }
}
