package market;

/**
 * Stand-in for the market app's in-app billing, which is not on this machine: every purchase answers
 * unpaid. Only a test's own call to setPaid may change that.
 */
public class MarketBilling {
    private static boolean paid;

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static boolean purchase(String product) {
        return paid;
    }
}
