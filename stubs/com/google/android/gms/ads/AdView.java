// Stand-in for Google Mobile Ads' AdView (no ad service here): an empty view that takes ad requests
// and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty body, where the real loadAd fetches an ad in the background.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
