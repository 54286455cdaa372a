/*
 * Keeps direct references to every view of the horoscope details screen, with today's section and
 * the foldable yesterday section side by side, so callers reach views without repeated lookups.
 * All views but two arrive through the constructor already inflated, and the footer and share
 * label are found inside root afterwards. Fields are final and set once, so any new view tree
 * needs a new binding.
 */
package app.horoscope.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import club.cred.synth.views.SynthImageButton;

import com.google.android.gms.ads.AdView;
import com.pelmetra.dailyhoroscope.R;

/**
 * Holds the details screen's views under the names their users read: the activity, the two state
 * collectors and the share and yesterday listeners.
 */
public final class ActivityHoroscopeDetailsBinding {

    public final ConstraintLayout root;
    public final AdView adView;
    public final SynthImageButton back;
    public final SynthImageButton copy;
    public final TextView dateText;
    public final AppCompatImageView expandIcon;
    public final TextView descriptionText;
    public final Group contentLayout;
    public final ConstraintLayout horoscopeGroup;
    public final AppCompatImageView icZodiac;
    public final AppCompatImageView loadingIcon;
    public final AppCompatImageView secondaryLoadingIcon;
    public final RecyclerView propertiesList;
    public final Group loadingLayout;
    public final SynthImageButton shareButton;
    public final TextView sign;
    public final TextView tvYesterdayLoader;
    public final TextView secondaryDateText;
    public final ConstraintLayout yesterdayHeaderComponent;
    public final ConstraintLayout yesterdayHoroscope;
    public final TextView secondaryDescriptionText;
    public final RecyclerView secondaryPropertiesList;
    public final Group secondaryLoadingLayout;
    public final View footerLayout;
    public final TextView shareLabel;

    /**
     * Arguments are positional and many share a type, so swapping two TextView or ConstraintLayout
     * arguments still compiles but wires the wrong view. Parameter names follow layout ids such as
     * current_date, key_value_recycler and iv_loader, while the fields carry reading names like
     * dateText, propertiesList and loadingIcon.
     */
    public ActivityHoroscopeDetailsBinding(ConstraintLayout root, AdView adView, SynthImageButton back,
            SynthImageButton copy, TextView currentDate, AppCompatImageView expandYesterday, TextView horoscope,
            Group horoscopeContentGroup, ConstraintLayout horoscopeGroup, AppCompatImageView icZodiac,
            AppCompatImageView ivLoader, AppCompatImageView ivYesterdayLoader, RecyclerView keyValueRecycler,
            Group loaderGroup, SynthImageButton share, TextView sign, TextView tvLoader, TextView tvYesterdayLoader,
            TextView yesterdayDate, ConstraintLayout yesterdayHeaderComponent, ConstraintLayout yesterdayHoroscope,
            TextView yesterdayHoroscopeDesc, RecyclerView yesterdayKeyValueRecycler, Group yesterdayLoaderGroup,
            TextView yesterdayTitle) {
        this.root = root;
        this.adView = adView;
        this.back = back;
        this.copy = copy;
        this.dateText = currentDate;
        this.expandIcon = expandYesterday;
        this.descriptionText = horoscope;
        this.contentLayout = horoscopeContentGroup;
        this.horoscopeGroup = horoscopeGroup;
        this.icZodiac = icZodiac;
        this.loadingIcon = ivLoader;
        this.secondaryLoadingIcon = ivYesterdayLoader;
        this.propertiesList = keyValueRecycler;
        this.loadingLayout = loaderGroup;
        this.shareButton = share;
        this.sign = sign;
        this.tvYesterdayLoader = tvYesterdayLoader;
        this.secondaryDateText = yesterdayDate;
        this.yesterdayHeaderComponent = yesterdayHeaderComponent;
        this.yesterdayHoroscope = yesterdayHoroscope;
        this.secondaryDescriptionText = yesterdayHoroscopeDesc;
        this.secondaryPropertiesList = yesterdayKeyValueRecycler;
        this.secondaryLoadingLayout = yesterdayLoaderGroup;
        // These two are looked up by id inside root rather than passed in, so root must already
        // contain footer_layout and share_label. Otherwise findViewById yields null and the field
        // stays null for the binding's lifetime.
        this.footerLayout = root.findViewById(R.id.footer_layout);
        this.shareLabel = root.findViewById(R.id.share_label);
    }
}
