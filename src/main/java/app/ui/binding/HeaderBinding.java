/*
 * Holds a header layout's root and its label text view, fixed at construction.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding {

    public final ConstraintLayout root;
    public final TextView label;

    public HeaderBinding(ConstraintLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }
}
