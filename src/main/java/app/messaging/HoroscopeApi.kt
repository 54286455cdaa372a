/*
 * Declares the Retrofit interface for the horoscope backend: a POST that sends an FCM token body,
 * and a GET that fetches a horoscope by type, sign and date query parameters. Both suspend and
 * return the raw Response, so callers check the HTTP status and body themselves.
 */
package app.messaging

import com.pelmetra.dailyhoroscope.network.UpdateFcmRequestBody
import com.pelmetra.dailyhoroscope.network.UpdateFcmResponse
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HoroscopeApi {
    @POST("horoscope/fcmToken")
    suspend fun updateFcmToken(@Body requestBody: UpdateFcmRequestBody): Response<UpdateFcmResponse>

    @GET("horoscope")
    suspend fun fetchHoroscope(
        @Query("type") type: String,
        @Query("sign") sign: String,
        @Query("date") date: String
    ): Response<HoroscopeResponse>
}
