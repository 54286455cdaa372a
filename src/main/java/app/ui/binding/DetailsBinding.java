/*
 * Plain holder for already inflated views of a details layout; it only stores references and does
 * no inflation or view lookup.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import club.cred.synth.views.SynthImageButton;

/**
 * Holds a details layout's root, icon, title and date for callers that fill them in.
 */
public final class DetailsBinding {

    /**
     * All fields are final, so a binding always refers to the views it was built with.
     */
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final TextView title;
    public final TextView date;

    public DetailsBinding(ConstraintLayout root,
                          AppCompatImageView icon,
                          SynthImageButton actionButton,
                          TextView date,
                          ConstraintLayout actionGroup,
                          TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.date = date;
    }
}
