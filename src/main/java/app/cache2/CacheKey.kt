/*
 * A parcelable key made of a string plus string extras. writeToParcel and CREATOR must use the
 * same layout: first the key, then the entry count, then each name followed by its value.
 */
package app.cache2

import android.os.Parcel
import android.os.Parcelable

data class CacheKey(val key: String, val extras: Map<String, String>) : Parcelable {
    override fun describeContents() = 0

    override fun toString() = "Key(key=$key, extras=$extras)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(extras.size)
        extras.forEach { (k, v) ->
            dest.writeString(k)
            dest.writeString(v)
        }
    }

    companion object {
        @JvmField
        @Deprecated("Deprecated in Java")
        val CREATOR: Parcelable.Creator<CacheKey> = object : Parcelable.Creator<CacheKey> {
            override fun createFromParcel(source: Parcel): CacheKey {
                val key = source.readString()!!
                val extras = LinkedHashMap<String, String>()
                // Reads exactly the count written before the pairs and keeps their order in a
                // LinkedHashMap. A null string read from the parcel fails at the non-null
                // assertion.
                repeat(source.readInt()) { extras[source.readString()!!] = source.readString()!! }
                return CacheKey(key, extras)
            }

            override fun newArray(size: Int) = arrayOfNulls<CacheKey>(size)
        }
    }
}
