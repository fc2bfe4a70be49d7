/*
 * Drives Pager with an in-memory loader and checks two things. Pages are appended in order and an
 * empty page stops further requests. A failed page leaves the earlier list in place and passes the
 * error to the callback given with the load.
 */
package io.book.marketplace.ui.common.paging

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.common.model.PagePagination
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PagerTest {

    /**
     * Page 0 holds two items and page 1 holds one; every other index falls through getOrElse and
     * loads as an empty list.
     */
    private val pages = listOf(listOf("a", "b"), listOf("c"))
    /**
     * Records each page number the loader was asked for, so the test can see which loads never
     * happened.
     */
    private val requested = mutableListOf<Int>()
    private val pager = Pager<String, PagePagination> { pagination ->
        requested += pagination.page
        Loadable.Success(pages.getOrElse(pagination.page) { emptyList() })
    }

    @Test
    fun nextPagesAreAppendedAndAnEmptyPageEndsThePaging() = runBlocking {
        val errors = mutableListOf<Throwable>()
        pager.loadInitialData(PagePagination(0, 2)) { errors += it }
        pager.loadNextData(PagePagination(1, 2)) { errors += it }
        pager.loadNextData(PagePagination(2, 2)) { errors += it }
        // Page 2 came back empty, so this request for page 3 is expected never to reach the
        // loader: requested stays 0, 1, 2.
        pager.loadNextData(PagePagination(3, 2)) { errors += it }

        assertEquals(listOf("a", "b", "c"), pager.pagingData.value.data)
        assertEquals(listOf(0, 1, 2), requested)
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun aFailedNextPageKeepsTheListAndReportsTheError() = runBlocking {
        val failure = IllegalStateException("offline")
        // Only page 0 succeeds; every later page returns the same Loadable.Error, so the callback
        // must receive exactly that instance.
        val failing = Pager<String, PagePagination> { pagination ->
            if (pagination.page == 0) Loadable.Success(listOf("a")) else Loadable.Error(failure)
        }
        val errors = mutableListOf<Throwable>()
        failing.loadInitialData(PagePagination(0, 1)) { errors += it }
        failing.loadNextData(PagePagination(1, 1)) { errors += it }

        assertEquals(listOf("a"), failing.pagingData.value.data)
        // After the failure the loading marker must be cleared rather than left set.
        assertNull(failing.pagingData.value.loading)
        assertEquals(listOf<Throwable>(failure), errors)
    }
}
