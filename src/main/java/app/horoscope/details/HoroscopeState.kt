/*
 * Lists the states a horoscope request passes through; both collectors ignore Idle, and Error
 * carries stack-trace text as a String.
 */
package app.horoscope.details

import com.pelmetra.dailyhoroscope.signdetails.HoroscopeData

sealed class HoroscopeState {
    object Idle : HoroscopeState()
    object Loading : HoroscopeState()
    data class Error(val stacktrace: String) : HoroscopeState()
    data class Success(val data: HoroscopeData) : HoroscopeState()
}
