/*
 * Sends an Account to the remote service and leaves the answer to a callback. doExecute wraps this
 * call in zzaf, writes the callback and then the account into a parcel through zzc, and issues
 * transaction 3 without setting a result itself. If the call cannot run, createFailedResult wraps
 * the Status in a zzak.
 */
package com.google.android.gms.internal.auth;

import U2.f_2;

import android.accounts.Account;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.r;

final class zzag extends d_2 {
    final Account zza;

    public zzag(zzal owner, i_2 api, GoogleApiClient googleApiClient, Account account) {
        super(api, googleApiClient);
        this.zza = account;
    }

    @Override
    public final r createFailedResult(Status status) {
        return new zzak(status);
    }

    @Override
    public final void doExecute(b_2 client) throws RemoteException {
        f_2 service = (f_2) ((zzam) client).getService();
        zzaf callback = new zzaf(this);
        Account account = this.zza;
        // Sends the callback and the account to the remote service as transaction code 3.
        zza proxy = (U2.d_2) service;
        Parcel parcel = proxy.zza();
        zzc.zze(parcel, callback);
        // The account goes after the callback; this order is the layout of transaction 3, so
        // moving it changes what the service reads.
        zzc.zzd(parcel, account);
        proxy.zzc(3, parcel);
    }

    @Override
    public final void setResult(Object result) {
        setResult((r) result);
    }
}
