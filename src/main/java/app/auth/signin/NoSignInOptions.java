/*
 * Supplies an options value that carries no settings for a sign-in Api; one shared instance is
 * kept, and equality and hashing treat every instance of the class as the same value.
 */
package app.auth.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class NoSignInOptions implements Api.ApiOptions.Optional {

    public static final NoSignInOptions INSTANCE  = new NoSignInOptions();

    // Every option of this instance is unset, so any two instances are equal.
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof NoSignInOptions)) {
            return false;
        } else {
            return ((Objects.equal(null, null) && Objects.equal(null, null))
            && Objects.equal(null, null))
            && Objects.equal(null, null)
            && Objects.equal(null, null);
        }
    }

    @Override
    public final int hashCode() {
        // The hash input is a fixed nine-slot array of false and null entries, so every instance
        // returns the same hash, which keeps hashCode consistent with equals.
        Object[] arr = new Object[9];
        boolean z = false;
        Boolean valueOf = Boolean.valueOf(z);
        arr[0] = valueOf;
        arr[1] = valueOf;
        arr[2] = null;
        arr[3] = valueOf;
        arr[4] = valueOf;
        arr[5] = null;
        arr[6] = null;
        arr[7] = null;
        arr[8] = null;
        return Arrays.hashCode(arr);
    }
}
