/*
 * Calls the repository's fetch with the given key and returns Unit once that call completes.
 */
package app.search

internal suspend fun StoreSearchCoroutine(viewModel: SearchResultViewModel, key: String): Any? {
    viewModel.repository.fetch(key)

    return Unit
}
