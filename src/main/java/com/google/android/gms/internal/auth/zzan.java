/*
 * Gives default implementations of seven callbacks, each throwing UnsupportedOperationException,
 * so a subclass overrides only the callbacks it expects and any other call fails loudly. zzf, zzg
 * and zzh are final, so no subclass can replace them and they always throw.
 */
package com.google.android.gms.internal.auth;

import W2.a_2;
import W2.b_2;
import W2.f_2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public class zzan extends zzas {
    @Override
    public void zzb(byte[] bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzc(a_2 response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzd(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zze() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzf(Status status, f_2 response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzg(Status status, b_2 response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzh(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
