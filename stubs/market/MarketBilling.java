package market;

/** Stand-in for the market's in-app billing, not on this machine: unpaid unless a test calls setPaid. */
public class MarketBilling {
    private static boolean paid;

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static boolean purchase(String product) {
        return paid;
    }
}
