/*
 * Rebuilds a zzaq from a parcel. It reads field headers until the end position returned by a_2.p0,
 * keeping field 1 as the int and field 2 as the string, then passes both to the zzaq constructor;
 * newArray returns typed arrays.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;

public final class zzar implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.p0(parcel);
        String str = null;
        int i = 0;
        // Reads fields 1 (int) and 2 (string); any other field is skipped.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            char c = (char) header;
            if (c == 1) {
                i = a_2.Y(parcel, header);
            } else if (c != 2) {
                a_2.j0(parcel, header);
            } else {
                str = a_2.x(parcel, header);
            }
        }
        a_2.E(parcel, end);
        return new zzaq(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzaq[i];
    }
}
