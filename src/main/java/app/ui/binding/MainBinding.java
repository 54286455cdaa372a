/*
 * Holds the main screen's root, its banner AdView and its RecyclerView, each set once in the
 * constructor.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

public final class MainBinding {
    public final ConstraintLayout root;
    /**
     * ConfigFetchListener loads a banner into this view when remote config enables banner ads.
     */
    public final AdView adView;
    public final RecyclerView recyclerView;

    public MainBinding(ConstraintLayout root,
                       AdView adView,
                       TextView header,
                       TextView footer,
                       RecyclerView recyclerView) {
        this.root = root;
        this.adView = adView;
        this.recyclerView = recyclerView;
    }
}
