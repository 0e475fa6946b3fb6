/*
 * Runs the blocking SVG decode for one source inside runInterruptible, so cancelling the
 * suspending fetch interrupts the thread doing the decode.
 */
package app.image.fetch

import app.image.Options
import kotlinx.coroutines.runInterruptible

internal class BlockingSvgFetcher(
    private val source: LegAdapter,
    private val options: Options,
    private val enabled: Boolean,
) : Fetcher {
    override suspend fun fetch(): DrawableResult? = runInterruptible {
        decodeSvgBlocking(source, options, enabled)
    }
}
