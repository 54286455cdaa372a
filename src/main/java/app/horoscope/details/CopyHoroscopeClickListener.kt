/*
 * Copies the horoscope held in the details state to the clipboard, labelled "sign - date" with the
 * text "sign(date) - description". It then shows a long toast and logs a "click" analytics event
 * whose clicked_on value is copy_horoscope.
 */
package app.horoscope.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity

class CopyHoroscopeClickListener(private val activity: HoroscopeDetailsActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The cast expects detailsState to hold Success at click time; any other state throws
        // ClassCastException.
        val content =
            (activity.viewModel.detailsState.value as HoroscopeState.Success).data
        val date = content.currentDate
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(activity.sign + " - " + date, activity.sign + "(" + date + ") - " + content.description)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, "Horoscope copied to clipboard!", Toast.LENGTH_LONG).show()

        val bundle = bundleOf("clicked_on" to "copy_horoscope")

        activity.analytics.logEvent("click", bundle)
    }
}
