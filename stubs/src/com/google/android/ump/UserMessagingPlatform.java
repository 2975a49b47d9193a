// Stand-in for Google's User Messaging Platform (consent forms), which no registry serves here.
// It asks nobody: the status is NOT_REQUIRED unless a test sets another, and a form is only counted
// as shown until a test dismisses it.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    /** The status that every consent information answers with. */
    public static int consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
    /** Forms shown so far. */
    public static int formsShown = 0;
    /** The listener of the form on screen, called by dismissShownForm. */
    public static ConsentForm.OnConsentFormDismissedListener shownForm;

    public interface OnConsentFormLoadSuccessListener { void onConsentFormLoadSuccess(ConsentForm form); }
    public interface OnConsentFormLoadFailureListener { void onConsentFormLoadFailure(FormError error); }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            public int getConsentStatus() { return consentStatus; }
            public boolean isConsentFormAvailable() { return consentStatus != ConsentStatus.NOT_REQUIRED; }
            public void requestConsentInfoUpdate(android.app.Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
                success.onConsentInfoUpdateSuccess();
            }
        };
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success, OnConsentFormLoadFailureListener failure) {
        success.onConsentFormLoadSuccess((activity, dismissed) -> { formsShown++; shownForm = dismissed; });
    }

    /** The user closes the form on screen. */
    public static void dismissShownForm() {
        ConsentForm.OnConsentFormDismissedListener dismissed = shownForm;
        shownForm = null;
        if (dismissed != null) dismissed.onConsentFormDismissed(null);
    }
}
