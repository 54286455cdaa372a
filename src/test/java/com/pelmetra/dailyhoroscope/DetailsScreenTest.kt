/*
 * Robolectric tests that open HoroscopeDetailsActivity against the local server of ApiServerRule.
 * They check what the screen, toasts, clipboard, started intents and analytics event log show
 * afterwards. Loading is asynchronous, so tests wait on a visible condition with waitUntil before
 * asserting on fetched content.
 */
package com.pelmetra.dailyhoroscope

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DetailsScreenTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * setup() drives the activity through create, start and resume. A null sign leaves the extra
     * out entirely, and zodiac_ic is always the Leo icon whatever the sign.
     */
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
        // The description stays empty until the response arrives, so this wait marks the end of
        // loading.
        waitUntil("today's horoscope") { description.text.isNotEmpty() }

        // This uses the default locale; the French test below shows the screen keeps English month
        // names, e.g. July rather than juillet.
        val today = SimpleDateFormat("MMMM dd, yyyy").format(Date())
        assertEquals("Leo", activity.findViewById<TextView>(R.id.sign).text.toString())
        assertEquals(today, activity.findViewById<TextView>(R.id.current_date).text.toString())
        assertTrue(description.text.toString(), description.text.length > 20)
        val rows = activity.findViewById<RecyclerView>(R.id.key_value_recycler).adapter!!
        // The response's properties must become exactly three adapter rows.
        assertEquals(3, rows.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.footer_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_loader).visibility)
        assertTrue(events().contains("api_success"))
    }

    @Test
    @Config(qualifiers = "fr")
    fun aFrenchDeviceStillSendsTheDateInEnglish() {
        // Under the fr qualifier the device locale is French, yet the date must still read in US
        // English.
        val activity = open("Leo")
        waitUntil("today's horoscope") { activity.findViewById<TextView>(R.id.horoscope).text.isNotEmpty() }
        assertEquals(SimpleDateFormat("MMMM dd, yyyy", java.util.Locale.US).format(Date()),
            activity.findViewById<TextView>(R.id.current_date).text.toString())
    }

    @Test
    fun serverErrorShowsToastAndErrorScreen() {
        // Ophiuchus is not one of the twelve listed signs and its request fails, taking the error
        // path.
        val activity = open("Ophiuchus")
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        waitUntil("the error screen") { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals("Something went wrong, please try again later!", ShadowToast.getTextOfLatestToast())
        val errorIntent = shadowOf(activity).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, errorIntent.component!!.className)
        val stackTrace = errorIntent.getStringExtra("error")!!
        // The error extra carries the whole stack trace, whose first line names the exception
        // class.
        assertTrue(stackTrace, stackTrace.startsWith("java.io.IOException"))
        assertTrue(events().contains("api_error"))

        // Launches ErrorActivity with the very intent the details screen started, then searches
        // every TextView under the content view for the trace.
        val errorScreen = Robolectric.buildActivity(ErrorActivity::class.java, errorIntent).setup().get()
        val shown = errorScreen.window.decorView.findViewById<View>(android.R.id.content)
        assertTrue(textsOf(shown).contains(stackTrace))
    }

    @Test
    fun withoutSignTheScreenCloses() {
        // With no sign extra the screen shows the generic toast and is already finishing when
        // setup returns, with no wait for any request.
        val activity = open(null)
        assertEquals("Something went wrong, please try again later!", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    private fun openLoaded(sign: String) = open(sign).also { activity ->
        waitUntil("today's horoscope") { activity.findViewById<TextView>(R.id.horoscope).text.isNotEmpty() }
    }

    @Test
    fun yesterdayIsFetchedOnceThenFoldsAndUnfolds() {
        val activity = openLoaded("Aries")
        val label = activity.findViewById<View>(R.id.tv_yesterday_loader)
        val part = activity.findViewById<View>(R.id.yesterday_horoscope)
        val icon = activity.findViewById<AppCompatImageView>(R.id.expand_yesterday)
        assertEquals(View.GONE, part.visibility)

        label.performClick()
        waitUntil("yesterday's horoscope") { part.visibility == View.VISIBLE }
        // Calendar rolls across month and year ends, so a run on March 1 expects February 28 or
        // 29.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time
        assertEquals(SimpleDateFormat("MMMM dd, yyyy").format(yesterday),
            activity.findViewById<TextView>(R.id.yesterday_date).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.yesterday_horoscope_desc).text.isNotEmpty())
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.yesterday_key_value_recycler).adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.yesterday_header_component).visibility)
        // After unfolding, the chevron points down; folding switches it to the up chevron.
        assertEquals(R.drawable.ic_chevron_down, shadowOf(icon.drawable).createdFromResId)
        // Success events counted so far, compared after fold and unfold to show no second request
        // was made.
        val fetches = events().count { it == "api_success" }

        label.performClick()
        assertEquals(View.GONE, part.visibility)
        assertEquals(R.drawable.ic_chevron_up, shadowOf(icon.drawable).createdFromResId)
        label.performClick()
        assertEquals(View.VISIBLE, part.visibility)
        // Runs any pending main-thread work, so a late extra fetch would log its event before the
        // count is compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(fetches, events().count { it == "api_success" })
    }

    @Test
    fun failedYesterdayFetchShowsTheToast() {
        val activity = openLoaded("Leo")
        // Stopping the server makes the yesterday request fail. Clearing toasts ensures the wait
        // below sees only a toast shown after the click.
        api.server.stop()
        ShadowToast.reset()
        activity.findViewById<View>(R.id.tv_yesterday_loader).performClick()
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Something went wrong, please try again later!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.yesterday_horoscope).visibility)
    }

    @Test
    fun copyPutsTheHoroscopeOnTheClipboard() {
        val activity = openLoaded("Virgo")
        val date = activity.findViewById<TextView>(R.id.current_date).text
        val description = activity.findViewById<TextView>(R.id.horoscope).text
        activity.findViewById<View>(R.id.copy).performClick()

        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The clip label joins sign and date with " - ", while the text puts the date in brackets
        // before the description.
        assertEquals("Virgo - $date", clip.description.label.toString())
        assertEquals("Virgo($date) - $description", clip.getItemAt(0).text.toString())
        assertEquals("Horoscope copied to clipboard!", ShadowToast.getTextOfLatestToast())
        // The last logged event names the control used in its clicked_on parameter.
        assertEquals("copy_horoscope", FirebaseAnalytics.getInstance(activity).events.last().params.getString("clicked_on"))
    }

    /**
     * Native graphics mode makes views draw real pixels, which the image capture needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shareOffersAPictureOfTheHoroscope() {
        val activity = openLoaded("Libra")
        val button = activity.findViewById<View>(R.id.share)
        val label = activity.findViewById<View>(R.id.share_label)
        // Clicking hides the share button and label at once; they return only after the image is
        // written and the chooser started.
        button.performClick()
        assertEquals(View.GONE, button.visibility)
        assertEquals(View.GONE, label.visibility)

        // Lets 500 ms of delayed main-thread tasks run, enough here for the capture, the file
        // write and the chooser launch.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val file = File(activity.cacheDir, "images/dailyHoroscope.png")
        // Reads the file's first four bytes as one big-endian int and compares it with a fixed
        // header value; a file shorter than four bytes throws EOFException instead.
        assertEquals(0x89504E47.toInt(), file.inputStream().use { java.io.DataInputStream(it).readInt() })
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        // The read-grant flag lets the app picked in the chooser open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image is served through a content URI whose authority is the application's package
        // name.
        assertEquals("com.pelmetra.dailyhoroscope", uri.authority)
        assertTrue(uri.path!!.endsWith("dailyHoroscope.png"))
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(View.VISIBLE, label.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun buttonsDrawTheirNeumorphicBackground() {
        val button = openLoaded("Leo").findViewById<View>(R.id.copy)
        // Draws the laid-out button into a new transparent bitmap of its size; createBitmap throws
        // if layout left the width or height at zero.
        fun drawn() = Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888).also { button.draw(Canvas(it)) }
        val released = drawn()
        // Some pixel must differ from 0, which is fully transparent black, so the background
        // really painted.
        assertTrue((0 until button.width).any { x -> (0 until button.height).any { y -> released.getPixel(x, y) != 0 } })
        button.isPressed = true
        assertTrue(!released.sameAs(drawn()))
    }

    @Test
    fun backClosesTheScreen() {
        // Back works even before the horoscope loads, since no wait precedes the click.
        val activity = open("Leo")
        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * Collects texts depth-first; views that are neither TextView nor ViewGroup add nothing.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
