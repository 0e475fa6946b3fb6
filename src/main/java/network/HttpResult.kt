/*
 * Wraps a Retrofit Response. body and errorBody read it on every access, and per Retrofit only one
 * of them is non-null: body for a 2xx status, errorBody otherwise.
 */
package network

import com.velvelio.cheapflights.data.model.session.Session
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * A server answer as the flows emit it: the Retrofit response with its headers (for the cluster
 * cookie), its body and its error body.
 */
class HttpResult<T>(val response: Response<T>) {
    val body: T? get() = response.body()
    val errorBody: ResponseBody? get() = response.errorBody()
}

/** The session of a session answer. */
val HttpResult<Session>.session: Session? get() = body
