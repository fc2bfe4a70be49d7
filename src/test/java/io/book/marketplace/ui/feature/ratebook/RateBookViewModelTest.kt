/*
 * Checks that RateBookViewModel emits the chosen star count once the rating is submitted, and that
 * the selection is cleared afterwards. Init then Rated set the state, and RateBookObject emits the
 * event.
 */
package io.book.marketplace.ui.feature.ratebook

import android.app.Application
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.feature.analyticsManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateBookViewModelTest {

    @Test
    fun submittingTheChosenStarsHandsTheRatingOnAndClearsIt() {
        // Only the analytics manager comes from this backend.
        val backend = Backend()
        backend.run {
            val viewModel = RateBookViewModel(analyticsManager(backend))
            // Init names the book, and Rated stores 4 as the selected rating.
            viewModel.submitAction(RateBookAction.Init(BookId("book-salt")))
            viewModel.submitAction(RateBookAction.Rated(4))
            coroutineScope {
                // UNDISPATCHED runs the collector up to its suspension at once, so it is
                // subscribed before the submit below emits.
                val rating = async(start = CoroutineStart.UNDISPATCHED) { viewModel.ratingState.events.first() }
                viewModel.submitAction(RateBookAction.RateBookObject)
                assertEquals(4, rating.await())
            }
            // Once the rating is handed on, selectedRating is null again.
            assertNull(viewModel.currentState.selectedRating)
        }
    }
}
