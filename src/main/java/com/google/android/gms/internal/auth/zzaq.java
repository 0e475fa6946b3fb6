/*
 * Holds a string and an int field and writes both into a parcel as fields 1 and 2, between a
 * header opened before them and closed after them; zzar reads them back.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.N_2;

import g3.a_2;

import l4.b_2;

public final class zzaq extends a_2 {
    public static final Parcelable.Creator<zzaq> CREATOR = new zzar();
    final int zza;
    public final String zzb;

    public zzaq(int i, String str) {
        // Both constructors end here, so zza is 1 on every instance.
        this.zza = 1;
        N_2.h(str);
        this.zzb = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = b_2.f0(parcel, 20293);
        int value = this.zza;
        // Header for field 1 with a size of 4, followed by the raw int.
        b_2.h0(parcel, 1, 4);
        parcel.writeInt(value);
        b_2.Z(parcel, 2, this.zzb, false);
        b_2.g0(parcel, headerStart);
    }

    public zzaq(String str) {
        this(1, str);
    }
}
