// Stand-in for the banner ad service's view, which is not rebuilt: it keeps the request it is given
// and fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes no check that an ad size and unit ID are set, unlike Google's AdView, which throws
     * when they are missing.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
