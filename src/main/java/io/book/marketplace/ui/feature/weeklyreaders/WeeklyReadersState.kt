/*
 * Holds the raw weekly-readers screen state before mapping. Nullable fields stay null until their
 * data arrives, and the mapper treats a null rating position, reader list or profile as still
 * loading.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.domain.feature.weeklyreaders.model.TopWeeklyReaders

internal data class WeeklyReadersState(
    val isLoading: Boolean,
    val isError: Boolean,
    val showPromo: Boolean,
    val topWeeklyReaders: TopWeeklyReaders?,
    val myProfile: Profile?,
    val myRatingPosition: Int?,
    val openProfile: UserId?,
) {
    companion object {
        /**
         * The starting value, with no data and every flag false.
         */
        val EMPTY = WeeklyReadersState(
            isLoading = false,
            isError = false,
            showPromo = false,
            topWeeklyReaders = null,
            myProfile = null,
            myRatingPosition = null,
            openProfile = null
        )
    }
}
