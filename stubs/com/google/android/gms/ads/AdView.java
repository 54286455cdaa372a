// Stand-in for the Google Mobile Ads SDK's banner view (ads can't be served here): an empty frame
// that keeps the last request it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This only stores the request, whereas the SDK's AdView fetches an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
