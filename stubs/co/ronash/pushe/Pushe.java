package co.ronash.pushe;

import android.content.Context;

/** Stand-in for the Pushe push-notification client, which no registry serves: there is no push service here to join. */
public class Pushe {
    public static void initialize(Context context, boolean showDialog) {
    }
}
