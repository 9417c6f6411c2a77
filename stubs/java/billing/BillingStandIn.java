// Stand-in for the app store's billing service (not rebuilt here): every purchase answers unpaid.
package billing;

public class BillingStandIn {
    public static final int ITEM_UNAVAILABLE = 4;

    public static int launchPurchase(String productId) {
        return ITEM_UNAVAILABLE;
    }
}
