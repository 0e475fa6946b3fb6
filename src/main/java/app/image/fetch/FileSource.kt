/*
 * Wraps an optional buffered source behind a closed flag; the getter and close lock the same
 * instance, so any read after close fails.
 */
package app.image.fetch

import app.image.io.ImageFileSystem
import app.image.util.closeQuietly
import okio.BufferedSource

internal class FileSource(
    private val bufferedSource: BufferedSource?,
    override val fileSystem: ImageFileSystem,
) : LegAdapter() {

    override val source: BufferedSource
        @Synchronized get() {
            check(!closed) { "closed" }
            // Throws when constructed with a null source, even before close.
            return bufferedSource!!
        }

    private var closed = false

    @Synchronized
    override fun close() {
        closed = true
        bufferedSource?.closeQuietly()
    }
}
