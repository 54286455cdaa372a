/*
 * Click handler for one zodiac sign row: it passes the sign at its stored position in the
 * adapter's list to the adapter's zodiacSignClickListener.
 */
package app.ui.clicks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final ZodiacSignAdapter owner;

    public PositionClickListener(ZodiacSignAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        ZodiacSignAdapter owner = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The index is fixed when the listener is built, so the list must still hold an element
        // there, or get throws IndexOutOfBoundsException.
        owner.zodiacSignClickListener.onZodiacSignClick(owner.zodiacSigns.get(position));
    }
}
