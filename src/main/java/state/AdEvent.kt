/*
 * AdEvent is sealed, so a when over it can leave out else once every subclass is covered.
 */
package state

import okhttp3.ResponseBody

/** The states a server call goes through, as the flows emit them. */
sealed class AdEvent

/**
 * data is untyped, so receivers cast it to the answer they expect.
 */
class AdEventSuccess(@JvmField val data: Any?) : AdEvent()

/** A failed call: an HTTP status with its body and message, or a thrown error (code null). */
class AdEventError(
    @JvmField val isNetworkError: Boolean,
    @JvmField val code: Int?,
    @JvmField val errorBody: ResponseBody?,
    @JvmField val message: String?,
) : AdEvent()

object AdEventLoading : AdEvent()
