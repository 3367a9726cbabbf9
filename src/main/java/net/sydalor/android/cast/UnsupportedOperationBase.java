/*
 * A zzex base whose four overrides all throw UnsupportedOperationException; zzb, zzc and zzf stay
 * open for subclasses to replace, while zze is final, so every subclass rejects it.
 */
package net.sydalor.android.cast;

import android.os.RemoteException;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.internal.cast.zzex;

public abstract class UnsupportedOperationBase extends zzex {

    /**
     * Throws whatever surface or metadata is passed, including null.
     */
    @Override
    public void zzb(int i, int i2, Surface surface, @Nullable ApiMetadata apiMetadata) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzc(@Nullable ApiMetadata apiMetadata) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zze(boolean z, @Nullable ApiMetadata apiMetadata) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzf(@Nullable ApiMetadata apiMetadata) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
