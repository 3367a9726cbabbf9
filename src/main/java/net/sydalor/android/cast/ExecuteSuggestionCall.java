/*
 * A Cast API call whose remote step sends zzq a zzeq built around this call; results and failures
 * go through the handling in CastApiMethodImpl.
 */
package net.sydalor.android.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.cast.zzeq;
import com.google.android.gms.internal.cast.zzet;
import com.google.android.gms.internal.cast.zzew;

public final class ExecuteSuggestionCall extends CastApiMethodImpl {
    public ExecuteSuggestionCall(zzet zzet,
            GoogleApiClient googleApiClient) {
        super(zzet, googleApiClient);
    }

    /**
     * The client must be a zzew, or the cast throws ClassCastException.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((zzew) client).zzq(new zzeq(this));
    }
}
