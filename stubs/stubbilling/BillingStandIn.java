/* Stand-in for Google Play billing (the app's code names no billing library and none is rebuilt): the purchase step of GooglePayActivity. It charges nothing and talks to no store; every purchase answers "not purchased" unless a test has called setPaidForTest(true). */
package stubbilling;

import android.app.Activity;

public class BillingStandIn {

    public interface PurchaseListener {
        /** The store took the payment: its order id and purchase token for the backend. */
        void onPurchased(String productId, String orderId, String purchaseToken);

        /** Cancelled, failed or unpaid: nothing was bought. */
        void onNotPurchased(String productId);
    }

    private static boolean paidForTest;

    /** For tests only: true makes the next purchases answer paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Buys one product. The answer comes at once on the calling thread. developerPayload is the
     * app's own order code, echoed into the test order id.
     */
    public static void purchase(Activity activity, String productId, String developerPayload, PurchaseListener listener) {
        // Unlike Play billing, activity is ignored: no purchase screen ever opens.
        if (paidForTest) {
            listener.onPurchased(productId, "TEST-ORDER-" + developerPayload, "test-token-" + developerPayload);
        } else {
            listener.onNotPurchased(productId);
        }
    }
}
