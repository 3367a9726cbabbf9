/*
 * Base for Cast API calls run by a GoogleApiClient: it registers under zzet.a, keeps the zzet in
 * service for subclasses, and reports failures as StatusResult.
 */
package net.sydalor.android.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.cast.zzet;

public abstract class CastApiMethodImpl extends BaseImplementation.ApiMethodImpl {
    public final zzet service;

    public CastApiMethodImpl(zzet zzet, GoogleApiClient googleApiClient) {
        super(zzet.a, googleApiClient);
        service = zzet;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new StatusResult(status);
    }

    @Override
    public final void setResult(Object result) {
        // The cast means a result that is not a Result throws ClassCastException before it reaches
        // the base class.
        super.setResult((Result) result);
    }
}
