/*
 * Pairs a cached bitmap with string extras; toString prints both.
 */
package app.cache2

import android.graphics.Bitmap

data class CacheValue(val bitmap: Bitmap, val extras: Map<String, String>) {
    override fun toString() = "Value(bitmap=$bitmap, extras=$extras)"
}
