/*
 * Maps the active network to a ConnectionType: no connected network gives UNKNOWN, mobile networks
 * are graded by subtype into 2G to 5G, Wi-Fi gives WIFI, and any other transport gives UNKNOWN.
 */
package selvito.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.quadator.connatixplayersdk.external.models.ConnectionType;

public final class ConnectionTypeProvider {
    public final Context context;

    public ConnectionTypeProvider(Context context) {
        this.context = context;
    }

    public final ConnectionType getConnectionType() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; the application context is
        // used rather than the stored one.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        // Also covers a network that exists but is still connecting.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return ConnectionType.UNKNOWN;
        }
        int type = activeNetworkInfo.getType();
        if (type == ConnectivityManager.TYPE_MOBILE) {
            // For example subtype NETWORK_TYPE_HSPA returns CELLULAR_3G and NETWORK_TYPE_LTE
            // returns CELLULAR_4G.
            switch (activeNetworkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_NR:
                    return ConnectionType.CELLULAR_5G;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return ConnectionType.CELLULAR_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return ConnectionType.CELLULAR_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                // IWLAN, cellular service carried over Wi-Fi, is counted as 4G here.
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case 19: // NETWORK_TYPE_LTE_CA, which the public SDK hides
                    return ConnectionType.CELLULAR_4G;
                // Subtypes not listed, including NETWORK_TYPE_UNKNOWN, stay mobile but with an
                // unknown generation.
                default:
                    return ConnectionType.CELLULAR_UNKNOWN;
            }
        }
        // Only TYPE_WIFI yields WIFI; types such as ethernet or Bluetooth fall back to UNKNOWN,
        // the same as having no connection.
        if (type != ConnectivityManager.TYPE_WIFI) {
            return ConnectionType.UNKNOWN;
        }
        return ConnectionType.WIFI;
    }
}
