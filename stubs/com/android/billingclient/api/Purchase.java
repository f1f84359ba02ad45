/* Stand-in for Google Play Billing (not served by a registry here): a store with no products
 * and no purchases, so every purchase flow ends unpaid. */
package com.android.billingclient.api;

import java.util.List;

/** A purchase; the stand-in store never makes one. */
public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private Purchase() {
    }

    public int getPurchaseState() {
        return 0;
    }

    public List<String> getProducts() {
        return null;
    }

    public boolean isAcknowledged() {
        return false;
    }

    public String getPurchaseToken() {
        return null;
    }

    public String getOrderId() {
        return null;
    }

    public String getOriginalJson() {
        return null;
    }

    public String getSignature() {
        return null;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return null;
    }
}
