/*
 * Carries the outcome of a successful image load: the drawable and request, exposed through
 * ImageResult's getters, plus where the data came from, its cache keys and two flags. Equality and
 * hashing compare all seven constructor values, so two results built from equal parts are
 * interchangeable as map or set keys.
 */
package app.image

import android.graphics.drawable.Drawable
import app.cache2.CacheKey
import app.image.fetch.DataSource

class SuccessResult(
    private val drawable: Drawable,
    private val request: FetchTripsAction,
    val dataSource: DataSource,
    val memoryCacheKey: CacheKey?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean

) : ImageResult() {

    override fun getDrawable(): Drawable {
        return drawable
    }

    override fun getRequest(): FetchTripsAction {
        return request
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    /**
     * Fields are combined in the same order as equals, using a 31 multiplier; a null cache key
     * adds 0, so results that both lack a key still hash alike.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
