// Stand-in for the in-app billing service helper: setup succeeds, and every purchase ends unpaid unless a test marked its sku paid.
package com.sylabex.app.asahotak.b;

import android.app.Activity;
import android.content.Context;
import java.util.HashSet;
import java.util.Set;

public class BillingHelper {
    /**
     * Static, so a mark is shared by all helpers and outlives the test that set it until a
     * purchase of that sku uses it up.
     */
    private static final Set<String> paidForTest = new HashSet<>();

    public BillingHelper(Context context, String publicKey) {
    }

    /** For tests only: the next purchase of this sku (by any helper) ends paid. */
    public static void markPaidForTest(String sku) {
        synchronized (paidForTest) {
            paidForTest.add(sku);
        }
    }

    public void enableDebugLogging(boolean enable) {
    }

    /** Reports a successful setup to the listener at once. */
    public void startSetup(OnSetupFinishedListener listener) {
        listener.onSetupFinished(new Result(true, "Setup successful."));
    }

    /**
     * Reports the purchase at once: unpaid ("User cancelled.", no purchase) unless a test marked the
     * sku paid, then a success with a purchase of that sku. The stand-in never throws.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String payload) throws BillingException {
        boolean paid;
        synchronized (paidForTest) {
            paid = paidForTest.remove(sku);
        }
        if (paid) {
            listener.onPurchaseFinished(new Result(true, "Success."), new Purchase(sku));
        } else {
            listener.onPurchaseFinished(new Result(false, "User cancelled."), null);
        }
    }

    public void flagEndAsync() {
    }

    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    public static class Result {
        private final boolean success;
        private final String message;

        public Result(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class Purchase {
        private final String sku;

        public Purchase(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }

    public interface OnSetupFinishedListener {
        void onSetupFinished(Result result);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(Result result, Purchase purchase);
    }
}
