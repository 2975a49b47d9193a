// Stand-in for the Google Mobile Ads SDK's AdSize (the ads SDK is not rebuilt here): a banner as
// wide as asked and 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width, height;

    public AdSize(int width, int height) { this.width = width; this.height = height; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
