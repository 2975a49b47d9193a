// Stand-in for the User Messaging Platform's request parameters (see UserMessagingPlatform).
package com.google.android.ump;

public final class ConsentRequestParameters {
    /**
     * A public field here, where the SDK's class offers isTagForUnderAgeOfConsent() instead.
     */
    public final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent) { this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent; }

    public static final class Builder {
        private boolean underAge;

        public Builder setTagForUnderAgeOfConsent(boolean underAge) { this.underAge = underAge; return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(underAge); }
    }
}
