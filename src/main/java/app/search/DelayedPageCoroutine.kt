/*
 * Waits the view model's poll interval, then loads the given page; a null key becomes an empty
 * one.
 */
package app.search

import kotlinx.coroutines.delay

internal suspend fun DelayedPageCoroutine(viewModel: SearchResultViewModel, pageKey: String?, page: Int): Any? {
    delay(viewModel.pollIntervalMs)
    viewModel.loadResults(page, pageKey ?: "")

    return Unit
}
