// Stand-in for the app store's billing service (billing is not rebuilt here): a purchase never
// completes, so the app stays unsubscribed; only a test's own call may set it paid.
package billing;

public final class Billing {
    private static boolean paid;

    public static boolean isSubscribed() {
        return paid;
    }

    /** Asks the store for the plan; the answer is whether the user is subscribed now. */
    public static boolean purchase(String plan) {
        return paid;
    }

    public static void setPaidForTest(boolean value) {
        paid = value;
    }
}
