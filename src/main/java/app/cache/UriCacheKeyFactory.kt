package app.cache

import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options as RefreshCoroutine

/** A [Keyer] for [Uri]s; resource URIs also carry the night-mode bits of the configuration. */
internal class UriCacheKeyFactory : Keyer<Any> {
  override fun key(data: Any, refreshCoroutine: RefreshCoroutine): String {
    // Any data that is not a Uri throws ClassCastException here.
    val uri = data as Uri
    // Resource URIs get the night-mode bits appended, so the light and dark variants of one
    // resource get separate keys.
    return when (uri.scheme) {
      "android.resource" -> uri.toString() + "-" +
      (refreshCoroutine.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
      else -> uri.toString()
    }
  }

}
