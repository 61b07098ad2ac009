/*
 * Lists the purchasable plans, each with a store product id, a period and a display title, and
 * looks plans up by product id. BillingFactory uses the ids of the three paid subscriptions.
 */
package it.bratetro.winetplus.billing;

public enum PurchaseId {

    /**
     * The period values 12, 6 and 3 follow the one-year, six-month and three-month names.
     */
    SUBSCRIPTION_ONE_YEAR("subscription_one_year", 12, "Gold Subscription"),
    SUBSCRIPTION_SIX_MONTHS("subscription_six_months", 6, "Silver Subscription"),
    SUBSCRIPTION_THREE_MONTHS("subscription_three_months", 3, "Bronze Subscription"),
    FREE_TRIAL("package_free_trial", 1, "Free Trial");

    private final String purchasesId;
    private final Integer period;
    private final String productTitle;


    PurchaseId(String id, Integer period, String productTitle) {
        this.purchasesId = id;
        this.period = period;
        this.productTitle = productTitle;

    }

    public Integer getPeriod() {
        return period;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getPurchasesId() {
        return purchasesId;
    }

    /**
     * Matches ignoring case and returns null when nothing matches, including for a null id.
     */
    public static PurchaseId fromString(String id) {
        for (PurchaseId purchaseId : values()) {
            if (purchaseId.purchasesId.equalsIgnoreCase(id)) {
                return purchaseId;
            }
        }
        return null;
    }

    /**
     * Matches case-sensitively, unlike fromString, and returns 0 for an unknown id.
     */
    public static Integer getPeriodById(String id) {
        for (PurchaseId purchaseId : values()) {
            if (purchaseId.getPurchasesId().equals(id)) {
                return purchaseId.getPeriod();
            }
        }
        return 0;
    }

    /**
     * Case-sensitive like getPeriodById; an unknown id yields the fixed text "Unknown Product".
     */
    public static String getProductTitleById(String id) {
        for (PurchaseId purchaseId : values()) {
            if (purchaseId.getPurchasesId().equals(id)) {
                return purchaseId.getProductTitle();
            }
        }
        return "Unknown Product";
    }
}
