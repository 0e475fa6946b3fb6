/*
 * Runs one blocking fetch while holding a permit from a semaphore shared with other fetchers,
 * suspending until a permit frees up.
 */
package app.image.fetch

import app.image.Options
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal class SemaphoreGuardedFetcher(
    private val source: LegAdapter,
    private val options: Options,
    private val semaphore: Semaphore,
    private val dispatcher: FetchTripsAction,
) : Fetcher {
    override suspend fun fetch(): DrawableResult? {
        semaphore.withPermit {
            // withPermit releases the permit when this block exits, whether by return, exception
            // or cancellation.
            return runInterruptible { fetchBlocking(source, options, dispatcher) }
        }
    }
}
