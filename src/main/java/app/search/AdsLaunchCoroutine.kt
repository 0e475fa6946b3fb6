/*
 * Sends an ad impression and suspends until the request's flow completes, discarding every event.
 */
package app.search

/** Reports an inline ad's impression: a plain GET of its impression URL; the answer is not used. */
internal suspend fun AdsLaunchCoroutine(viewModel: SearchResultViewModel, impressionUrl: String): Any? {
    viewModel.repository.getByKey(impressionUrl).collect { }

    return Unit
}
