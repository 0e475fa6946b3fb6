/*
 * Hands out fetchers that all share one semaphore, so no more than limit fetches from this factory
 * run their blocking work at once.
 */
package app.image.fetch

import app.image.Options
import app.image.loader.Parameters
import app.image.source.SourceResult
import kotlinx.coroutines.sync.Semaphore

internal class ConcurrencyLimitedFetcherFactory(
    limit: Int,
    private val dispatcher: FetchTripsAction,
) : FetcherFactory {
    private val semaphore = Semaphore(limit)

    override fun create(data: SourceResult, options: Options, imageLoader: Parameters): Fetcher? {
        return SemaphoreGuardedFetcher(data.source, options, semaphore, dispatcher)
    }

    /**
     * Any two instances compare equal whatever their limit or dispatcher, and hashCode is the same
     * for all of them.
     */
    override fun equals(other: Any?) = other is ConcurrencyLimitedFetcherFactory

    override fun hashCode() = ConcurrencyLimitedFetcherFactory::class.hashCode()
}
