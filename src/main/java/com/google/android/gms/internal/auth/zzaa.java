/*
 * Forwards a callback's Status and Bundle, together with the stored k target, to zzab.zzf.
 */
package com.google.android.gms.internal.auth;

import C3.k;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

final class zzaa extends zzj {
    final k zza;

    public zzaa(zzab owner, k target) {
        this.zza = target;
    }

    @Override
    public final void zzb(Status status, Bundle bundle) {
        zzab.zzf(status, bundle, this.zza);
    }
}
