/*
 * Runs one call on a connected client. doExecute takes the service from the zzam client, writes
 * the boolean into a parcel and sends it as transaction 1, then at once sets a zzaj result built
 * from Status.p. If the call cannot run, createFailedResult wraps the failing Status in a zzaj
 * instead.
 */
package com.google.android.gms.internal.auth;

import U2.f_2;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.r;

final class zzac extends d_2 {
    final boolean zza;

    public zzac(zzal owner, i_2 api, GoogleApiClient googleApiClient, boolean value) {
        super(api, googleApiClient);
        this.zza = value;
    }

    @Override
    public final r createFailedResult(Status status) {
        return new zzaj(status);
    }

    @Override
    public final void doExecute(b_2 client) throws RemoteException {
        f_2 service = (f_2) ((zzam) client).getService();
        boolean value = this.zza;
        // Sends the flag to the remote service as transaction code 1.
        zza proxy = (U2.d_2) service;
        Parcel parcel = proxy.zza();
        zzc.zzc(parcel, value);
        proxy.zzc(1, parcel);
        setResult(new zzaj(Status.p));
    }

    /**
     * Routes the untyped setResult to the r overload; the cast throws ClassCastException if the
     * object is not an r.
     */
    @Override
    public final void setResult(Object result) {
        setResult((r) result);
    }
}
