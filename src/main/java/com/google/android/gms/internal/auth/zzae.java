/*
 * Sends a string to the remote service and leaves the answer to a callback. doExecute wraps this
 * call in zzad, writes the callback and then the string into a parcel, and issues transaction 2.
 * No result is set here, so completion is left to zzad. On failure, createFailedResult gives a
 * zzai holding the Status and a null second value.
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

final class zzae extends d_2 {
    final String zza;

    public zzae(zzal owner, i_2 api, GoogleApiClient googleApiClient, String str) {
        super(api, googleApiClient);
        this.zza = str;
    }

    @Override
    public final r createFailedResult(Status status) {
        return new zzai(status, null);
    }

    @Override
    public final void doExecute(b_2 client) throws RemoteException {
        f_2 service = (f_2) ((zzam) client).getService();
        zzad callback = new zzad(this);
        String value = this.zza;
        // Sends the callback and the string to the remote service as transaction code 2.
        zza proxy = (U2.d_2) service;
        Parcel parcel = proxy.zza();
        // This write order, callback first and then the string, is the layout transaction 2 sends;
        // reordering the two writes changes what the service reads.
        zzc.zze(parcel, callback);
        parcel.writeString(value);
        proxy.zzc(2, parcel);
    }

    @Override
    public final void setResult(Object result) {
        setResult((r) result);
    }
}
