/*
 * Builds the details screen for one zodiac sign. It inflates the layout by hand into a binding and
 * loads a banner ad only when remote config allows it. It then starts two coroutines that watch
 * today's and yesterday's state, and asks the view model for today's horoscope of the sign passed
 * in the intent. The click listeners and observers get the activity itself, so they work through
 * its public binding, viewModel, sign and state members. The state field records whether
 * yesterday's section is shown, and toggleExpanded flips it together with the views' visibility.
 */
package com.pelmetra.dailyhoroscope.signdetails

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import club.cred.synth.views.SynthImageButton
import com.pelmetra.dailyhoroscope.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import app.horoscope.details.CloseButtonListener
import app.horoscope.details.CopyHoroscopeClickListener
import app.horoscope.details.InjectingDetailsActivity
import app.horoscope.details.ShareClickListener
import app.horoscope.details.YesterdayClickListener
import app.horoscope.details.observeDetailsState
import app.horoscope.details.observeSecondaryState
import app.horoscope.ui.binding.ActivityHoroscopeDetailsBinding
import kotlinx.coroutines.flow.collect

class HoroscopeDetailsActivity : InjectingDetailsActivity() {

    /**
     * Nothing in this class assigns it, so reading it before it is set elsewhere throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseAnalytics

    private val viewModelLazy: SignDetailsViewModel
    by viewModels()

    /**
     * Read once from the "sign" extra; it is null when the extra is absent, which onCreate treats
     * as an error.
     */
    private val signLazy by lazy {
        intent.getStringExtra("sign")
    }

    @JvmField val rotateAnimLazy = lazy {
        AnimationUtils.loadAnimation(this, R.anim.rotate_half)
    }

    /**
     * When the intent has no "zodiac_ic" extra, the aquarius drawable is used instead.
     */
    private val zodiacIconLazy by lazy {
        intent.getIntExtra("zodiac_ic", R.drawable.ic_aquarius)
    }

    /**
     * Only toggleExpanded changes this, and it changes the yesterday views' visibility at the same
     * time, so the two stay in step.
     */
    @JvmField var state: ExpandState = ExpandState.Folded

    /**
     * Built on first access, which setContentView in onCreate triggers. The cast needs the
     * layout's root to be a ConstraintLayout. The arguments must follow the binding constructor's
     * parameter order, and any missing ID fails at once with its resource name.
     */
    val binding: ActivityHoroscopeDetailsBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_horoscope_details, null, false)

        // Finds a view of the layout or fails naming the missing resource.
        fun <T : View> requireBindingView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        ActivityHoroscopeDetailsBinding(
            view as ConstraintLayout,
            requireBindingView<AdView>(R.id.ad_view),
            requireBindingView<SynthImageButton>(R.id.back),
            requireBindingView<SynthImageButton>(R.id.copy),
            requireBindingView<TextView>(R.id.current_date),
            requireBindingView<AppCompatImageView>(R.id.expand_yesterday),
            requireBindingView<TextView>(R.id.horoscope),
            requireBindingView<Group>(R.id.horoscope_content_group),
            requireBindingView<ConstraintLayout>(R.id.horoscope_group),
            requireBindingView<AppCompatImageView>(R.id.ic_zodiac),
            requireBindingView<AppCompatImageView>(R.id.iv_loader),
            requireBindingView<AppCompatImageView>(R.id.iv_yesterday_loader),
            requireBindingView<RecyclerView>(R.id.key_value_recycler),
            requireBindingView<Group>(R.id.loader_group),
            requireBindingView<SynthImageButton>(R.id.share),
            requireBindingView<TextView>(R.id.sign),
            requireBindingView<TextView>(R.id.tv_loader),
            requireBindingView<TextView>(R.id.tv_yesterday_loader),
            requireBindingView<TextView>(R.id.yesterday_date),
            requireBindingView<ConstraintLayout>(R.id.yesterday_header_component),
            requireBindingView<ConstraintLayout>(R.id.yesterday_horoscope),
            requireBindingView<TextView>(R.id.yesterday_horoscope_desc),
            requireBindingView<RecyclerView>(R.id.yesterday_key_value_recycler),
            requireBindingView<Group>(R.id.yesterday_loader_group),
            requireBindingView<TextView>(R.id.yesterday_title)
        )
    }

    /**
     * These getters let the listeners and state observers reach the intent's sign and the view
     * model from outside the class.
     */
    val sign
        get() = signLazy

    val viewModel
        get() = viewModelLazy

    enum class ExpandState {
        Expanded,
        Folded
    }

    internal companion object {
        const val DEFAULT_VALUE = 0
    }

    fun showError() =
        Toast.makeText(
            this, "Something went wrong, please try again later!", Toast.LENGTH_LONG
        ).show()

    /**
     * From Folded, it shows both yesterday views and sets Expanded, and the return stops it from
     * falling into the hiding branch. From Expanded, it hides them with GONE so they take no
     * space, and sets Folded.
     */
    fun toggleExpanded() {
        if (state == ExpandState.Folded) {
            binding.yesterdayHeaderComponent.visibility = VISIBLE
            binding.yesterdayHoroscope.visibility = VISIBLE
            state = ExpandState.Expanded
            return
        }
        binding.yesterdayHeaderComponent.visibility = GONE
        binding.yesterdayHoroscope.visibility = GONE
        state = ExpandState.Folded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the content first inflates the binding before the ad and the observers touch any
        // view.
        setContentView(binding.root)


        val remoteConfig = Firebase.remoteConfig

        // If the "banner_ads_enabled" flag is false, the request is null and loadAd is never
        // called, so the ad view stays empty.
        val adRequest =
            if (remoteConfig.getBoolean("banner_ads_enabled"))
                AdRequest.Builder().build()
            else
                null
        adRequest?.let { binding.adView.loadAd(it) }

        // Yesterday's state, shown by DetailsSecondaryCollector.
        this.lifecycleScope.launchWhenCreated {
            observeSecondaryState(this@HoroscopeDetailsActivity)
        }

        // Today's state, shown by DetailsStateCollector.
        this.lifecycleScope.launchWhenCreated {
            observeDetailsState(this@HoroscopeDetailsActivity)
        }

        // With a sign, it fills the title and icon and requests the "today" horoscope. Without
        // one, it shows the toast and finishes. finish() does not return from onCreate, so the
        // listeners below are still attached.
        sign?.let {
            binding.sign.text =
                it
            binding.icZodiac.setImageResource(zodiacIconLazy)
            viewModel.getHoroscope("today", it)
        }
            ?: run {
                showError()
                finish()
            }

        // Each listener is handed the activity so it can read the binding, state and view model it
        // needs.
        binding.back.setOnClickListener(CloseButtonListener(this))
        binding.copy.setOnClickListener(CopyHoroscopeClickListener(this))
        binding.shareButton.setOnClickListener(ShareClickListener(this))
        binding.tvYesterdayLoader.setOnClickListener(YesterdayClickListener(this))
    }
}
