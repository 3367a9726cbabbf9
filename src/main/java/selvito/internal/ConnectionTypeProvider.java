package selvito.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quadator.connatixplayersdk.external.models.ConnectionType;

public final class ConnectionTypeProvider {
    public final Context context;

    public ConnectionTypeProvider(Context context) {
        this.context = context;
    }

    /**
     * No active network or one not connected gives UNKNOWN, as does any type other than mobile (0)
     * or Wi-Fi (1).
     */
    public final ConnectionType getConnectionType() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return ConnectionType.UNKNOWN;
        }
        int type = activeNetworkInfo.getType();
        if (type == 0) {
            // Subtypes are TelephonyManager network-type codes; any code not listed here,
            // including 0, gives CELLULAR_UNKNOWN.
            switch (activeNetworkInfo.getSubtype()) {
                case 20:
                    return ConnectionType.CELLULAR_5G;
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    return ConnectionType.CELLULAR_2G;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    return ConnectionType.CELLULAR_3G;
                case 13:
                case 18:
                case 19:
                    return ConnectionType.CELLULAR_4G;
                default:
                    return ConnectionType.CELLULAR_UNKNOWN;
            }
        }
        if (type != 1) {
            return ConnectionType.UNKNOWN;
        }
        return ConnectionType.WIFI;
    }
}
