// Stand-in for Google Mobile Ads (not served by any registry here): an empty banner that never
// loads an ad, so it holds nothing and takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, where the SDK's fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
