/*
 * Returns the active network's type constant, or TYPE_NOT_CONNECTED (-1) when there is no active
 * network or it is not connected.
 */
package zalvatra.frdapplrestodio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static final int TYPE_NOT_CONNECTED = -1;

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when offline, so the null check comes before
        // isConnected.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected() ? network.getType() : TYPE_NOT_CONNECTED;
    }
}
