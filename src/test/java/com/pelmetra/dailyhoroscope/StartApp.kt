/*
 * Launches the app's launcher activity from its launch intent against a HoroscopeApiServer on a
 * free port. It prints each screen's visible texts and saves a PNG of that screen under
 * target/screens. When the sign property names a row, it clicks that row and shows the activity
 * the click starts once that activity's horoscope text arrives.
 */
package com.pelmetra.dailyhoroscope

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import horoscopeapi.HoroscopeApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android would, against the stand-in horoscope API, and shows what it shows:
 * `mvn -B test -Dtest=StartApp [-Dsign=Leo]`. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class StartApp {

    @Test
    fun start() {
        val server = HoroscopeApiServer.start(0)
        // This is set before any activity is built, so that the screens' requests go to this
        // server.
        System.setProperty("horoscope.api.url", server.url())
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<Activity>
            val main = Robolectric.buildActivity(launcher, launch).setup().get()
            // A condition that is already true idles the main looper once and returns; it does not
            // wait for network replies.
            waitUntil("the main screen") { true }
            show("main", main)

            // Without -Dsign the run ends here, and the finally block still stops the server.
            val sign = System.getProperty("sign") ?: return
            val recycler = main.findViewById<RecyclerView>(R.id.zodiac_signs_recycler)
            // Each position is scrolled into view first, because RecyclerView binds only the rows
            // it shows. The title match ignores case, so "leo" finds "Leo", and the search stops
            // at the first match.
            val row = (0 until recycler.adapter!!.itemCount).firstNotNullOfOrNull { position ->
                recycler.scrollToPosition(position)
                waitUntil("row $position") { recycler.findViewHolderForAdapterPosition(position) != null }
                recycler.findViewHolderForAdapterPosition(position)!!.itemView
                    .takeIf { it.findViewById<TextView>(R.id.zodiac_title).text.toString().equals(sign, ignoreCase = true) }
            } ?: return println("No sign named $sign")
            row.performClick()
            // The click must start an activity; if it starts none, next is null and the line below
            // throws.
            val next = shadowOf(main).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val details = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            waitUntil("today's horoscope") {
                // Finishing also ends the wait, so a screen that closes itself is still shown
                // instead of timing out.
                details.findViewById<TextView>(R.id.horoscope).text.isNotEmpty() || details.isFinishing
            }
            show("details", details)
        } finally {
            server.stop()
        }
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        println("== $name screen (${activity.javaClass.simpleName})")
        texts(root).forEach { println("  $it") }
        // This draws real pixels only because the class runs in native graphics mode. The decor
        // view must already be laid out, since a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }

    /**
     * Depth first; a view that isn't VISIBLE hides its whole subtree, and TextView subclasses such
     * as buttons count as text. For example, a GONE layout holding two labels adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
