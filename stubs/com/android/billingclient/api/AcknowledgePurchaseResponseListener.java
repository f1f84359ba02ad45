/* Stand-in for Google Play Billing (not served by a registry here): a store with no products
 * and no purchases, so every purchase flow ends unpaid. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
