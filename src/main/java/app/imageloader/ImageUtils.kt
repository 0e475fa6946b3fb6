/*
 * Groups image-loading helpers: quiet closing, MIME lookup from a URL's extension, a per-view
 * request manager stored in a view tag, cache directory creation, asset URI detection and mapping
 * a dimension to pixels. The helpers do not depend on each other. The empty headers and the bitmap
 * configs are shared constants, and the configs are annotated as requiring API 26.
 */
package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import app.adapters.BindingAdapters
import app.errors.IllegalBranchException
import app.image.ViewTargetRequestManager
import app.size.Dimension
import app.size.Pixels
import app.util.collections.CollectionUtils
import app.util.text.StringUtils
import com.velvelio.cheapflights.R
import java.io.Closeable
import java.io.File
import okhttp3.Headers

object ImageUtils {
    val emptyHeaders: Headers = Headers.Builder().build()
    @get:RequiresApi(26)
    val allowedConfigs: Array<Bitmap.Config> = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

    @get:RequiresApi(26)
    val hardwareConfig: Bitmap.Config = Bitmap.Config.HARDWARE

    fun Closeable.closeQuietly() {
        try {
            close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (unused: Exception) {
        }
    }

    fun MimeTypeMap.getMimeTypeFromUrl(url: String?): String? {
        return if (url == null || StringUtils.isBlank(url)) {
            null
        } else {
            val path = StringUtils.substringBefore(StringUtils.substringBefore(url, '#'), '?')
            getMimeTypeFromExtension(StringUtils.substringAfterLast('.', StringUtils.substringAfterLast('/', path, path), ""))
        }
    }

    // The tag is read again under the lock before a new manager is attached.
    val View.attachStateListener: ViewTargetRequestManager
        get() = (getTag(R.id.coil_request_manager) as? ViewTargetRequestManager)
            ?: synchronized(this) {
                (getTag(R.id.coil_request_manager) as? ViewTargetRequestManager)
                    ?: ViewTargetRequestManager().also {
                        // The same manager is the attach-state listener and the tag value, so
                        // later reads return the instance that receives this view's attach and
                        // detach callbacks.
                        addOnAttachStateChangeListener(it)
                        setTag(R.id.coil_request_manager, it)
                    }
            }

    fun Context.getCacheDirectory(): File {
        // mkdirs runs on every call, so a deleted cache directory is recreated; a null cacheDir
        // throws IllegalStateException with the message "cacheDir == null".
        return checkNotNull(cacheDir?.apply { mkdirs() }) { "cacheDir == null" }
    }

    fun Uri.isAssetUri(): Boolean {
        return scheme == "file" && CollectionUtils.firstOrNull(pathSegments) == "android_asset"
    }

    fun BindingAdapters.get(dimension: Dimension): Int {
        // A Pixels receiver returns its px and ignores the dimension argument.
        if (this is Pixels) {
            return px
        }
        // Otherwise the ordinal picks a sentinel: 0 gives Integer.MIN_VALUE, 1 gives
        // Integer.MAX_VALUE, and any other ordinal throws IllegalBranchException.
        val i = dimension.ordinal
        if (i == 0) {
            return Integer.MIN_VALUE
        }
        if (i == 1) {
            return Integer.MAX_VALUE
        }
        throw IllegalBranchException(0)
    }
}
