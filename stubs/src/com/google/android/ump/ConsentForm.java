// Stand-in for the User Messaging Platform's consent form (see UserMessagingPlatform).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener { void onConsentFormDismissed(FormError error); }

    void show(Activity activity, OnConsentFormDismissedListener dismissed);
}
