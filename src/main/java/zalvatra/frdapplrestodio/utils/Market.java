/*
 * Holds the market name in a public static field that is not final.
 */
package zalvatra.frdapplrestodio.utils;

public class Market {
    public static String market = "bazaar";
}
