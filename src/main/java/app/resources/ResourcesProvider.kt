/*
 * Resolves string resources through the held context, so view models get text without holding a
 * context.
 */
package app.resources

import android.content.Context

/** Strings and assets for view models, which hold no context of their own. */
class ResourcesProvider(val context: Context) {
    fun getString(id: Int): String = context.getString(id)
    /**
     * Another name for getString that takes the same path.
     */
    fun stringOf(id: Int): String = getString(id)
}
