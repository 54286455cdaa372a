package com.pelmetra.dailyhoroscope

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity
import horoscopeapi.HoroscopeApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DetailsScreenTest {
    private lateinit var server: HoroscopeApiServer

    @Before
    fun startServer() {
        server = HoroscopeApiServer.start(0)
        System.setProperty("horoscope.api.url", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("horoscope.api.url")
    }

    private fun open(sign: String?) = Robolectric.buildActivity(
        HoroscopeDetailsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), HoroscopeDetailsActivity::class.java).apply {
            if (sign != null) putExtra("sign", sign)
            putExtra("zodiac_ic", R.drawable.ic_leo)
        }
    ).setup().get()

    private fun events() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.map { it.name }

    @Test
    fun showsTodaysHoroscopeFromTheApi() {
        val activity = open("Leo")
        val description = activity.findViewById<TextView>(R.id.horoscope)
        waitUntil("today's horoscope") { description.text.isNotEmpty() }

        val today = SimpleDateFormat("MMMM dd, yyyy").format(Date())
        assertEquals("Leo", activity.findViewById<TextView>(R.id.sign).text.toString())
        assertEquals(today, activity.findViewById<TextView>(R.id.current_date).text.toString())
        assertTrue(description.text.toString(), description.text.length > 20)
        val rows = activity.findViewById<RecyclerView>(R.id.key_value_recycler).adapter!!
        assertEquals(3, rows.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.footer_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_loader).visibility)
        assertTrue(events().contains("api_success"))
    }

    @Test
    fun serverErrorShowsToastAndErrorScreen() {
        val activity = open("Ophiuchus")
        waitUntil("the error screen") { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals("Something went wrong, please try again later!", ShadowToast.getTextOfLatestToast())
        val errorIntent = shadowOf(activity).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, errorIntent.component!!.className)
        val stackTrace = errorIntent.getStringExtra("error")!!
        assertTrue(stackTrace, stackTrace.startsWith("java.io.IOException"))
        assertTrue(events().contains("api_error"))

        val errorScreen = Robolectric.buildActivity(ErrorActivity::class.java, errorIntent).setup().get()
        val shown = errorScreen.window.decorView.findViewById<View>(android.R.id.content)
        assertTrue(textsOf(shown).contains(stackTrace))
    }

    @Test
    fun withoutSignTheScreenCloses() {
        val activity = open(null)
        assertEquals("Something went wrong, please try again later!", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
