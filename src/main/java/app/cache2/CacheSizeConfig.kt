/*
 * Picks a cache fraction once, at construction: 0.2 by default, or 0.15 when ActivityManager
 * reports a low-RAM device. Any exception during that lookup keeps 0.2, and both flags are fixed
 * to true.
 */
package app.cache2

import androidx.core.content.ContextCompat
import app.imageloader.ImageUtils

import android.app.ActivityManager
import android.content.Context

class CacheSizeConfig(context: Context) {
    val fraction: Double
    val preloadEnabled: Boolean = true
    val reuseEnabled: Boolean = true

    init {
        ImageUtils.allowedConfigs
        var result = 0.2
        try {
            val am = ContextCompat.getSystemService(context, ActivityManager::class.java)
            if (am?.isLowRamDevice == true) result = 0.15
        } catch (e: Exception) {}
        fraction = result
    }
}
