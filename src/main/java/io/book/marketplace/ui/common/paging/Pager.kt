package io.book.marketplace.ui.common.paging

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.common.model.Pagination
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Simple stateful utility class designed for keeping list data and basic load flags.
 */
class Pager<T : Any, P : Pagination> (
    val pagingSource: suspend (P) -> Loadable<List<T>>
) {

    /**
     * A null loading means idle. loadNextData only starts a request while it is null.
     */
    val pagingData = MutableStateFlow(PagingData<T>(data = emptyList(), loading = null))
    /**
     * Only an empty next page sets this, and only loadInitialData clears it.
     */
    val endReached = AtomicBoolean(false)

    /**
     * Indicates which load is in progress.
     */
    enum class LoadState {
        INITIAL,
        NEXT,
    }

    /**
     * Tech class used as holder for basic data of paging class.
     * Encapsulates data and its loading state.
     *
     * @param data data loaded
     * @param loading state of loading data
     */
    data class PagingData<T>(
        val data: List<T>,
        val loading: LoadState?,
    )


    /**
     * Loads initial data using provided [paginationRequestData]
     */
    suspend fun loadInitialData(paginationRequestData: P, onError: (Throwable) -> Unit) {
        // Reset end reached to false (loaded data changed)
        endReached.set(false)

        // Reset data and prepare for new load
        pagingData.value = PagingData(data = emptyList(), loading = LoadState.INITIAL)

        // Load and handle result
        when (val loadedData = pagingSource(paginationRequestData)) {
            is Loadable.Success -> pagingData.value = PagingData(data = loadedData.value, loading = null)
            // A loader answers only Success or Error.
            Loadable.Initial, Loadable.Loading -> Unit
            is Loadable.Error -> {
                // A failed initial load leaves an empty list rather than the list from before the
                // reset.
                pagingData.value = PagingData(data = emptyList(), loading = null)
                onError.invoke(loadedData.value ?: IllegalStateException("Load failed"))
            }
        }
    }

    /**
     * Loads next data using provided [paginationRequestData].
     * If returned data is empty, the end is marked as reached.
     */
    suspend fun loadNextData(paginationRequestData: P, onError: (Throwable) -> Unit) {
        // Checks if data could be loaded
        // Do not load any new data if already loading or known that end have been reached.
        if (pagingData.value.loading != null || endReached.get()) return

        // Mark next data as loading
        pagingData.value = pagingData.value.copy(loading = LoadState.NEXT)

        // Request data and handle result
        when (val loadedData = pagingSource(paginationRequestData)) {
            is Loadable.Success -> {
                // An empty page marks the end. Further loadNextData calls then do nothing until
                // loadInitialData runs again.
                val loadedValue = loadedData.value
                if (loadedValue.isNotEmpty()) {
                    pagingData.value = PagingData(data = pagingData.value.data + loadedValue, loading = null)
                } else {
                    pagingData.value = pagingData.value.copy(loading = null)
                    endReached.set(true)
                }
            }
            Loadable.Initial, Loadable.Loading -> Unit
            is Loadable.Error -> {
                // Reset loading state and call loading error handler with original data from error object
                pagingData.value = pagingData.value.copy(loading = null)
                // Loading is cleared before the handler runs, so a retry from inside the handler
                // passes the guard.
                onError.invoke(loadedData.value ?: IllegalStateException("Load failed"))
            }
        }
    }
}
