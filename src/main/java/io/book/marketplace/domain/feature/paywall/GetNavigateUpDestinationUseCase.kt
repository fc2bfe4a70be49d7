/*
 * Decides where to send a user leaving the paywall: the special offer when it is available and the
 * main wallet balance is below the chapter price, otherwise null.
 */
package io.book.marketplace.domain.feature.paywall

import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.paywall.model.NavigateUpDestination
import io.book.marketplace.domain.feature.specialoffer.ObserveSpecialOfferStateUseCase

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Возвращает пункт, на который нужно перейти,
 * когда пользователь находится на paywall.
 * */
class GetNavigateUpDestinationUseCase(
    private val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    private val observeSpecialOfferStateUseCase: ObserveSpecialOfferStateUseCase,
) {
    suspend operator fun invoke(
        metadata: ChapterMetadata,
    ): Result<NavigateUpDestination?> = runCatching {
        // Suspends until the profile flow emits a non-null value and reads only that one.
        val profile = subscribeToProfileUpdatesUseCase.execute().filterNotNull().first()
        val price = metadata.price
        val balance = profile.info.wallet.main

        val specialOfferInfo = observeSpecialOfferStateUseCase.execute().first()
        // Example: with price 50, balance 30 and the offer available, the result is SPECIAL_OFFER;
        // with balance 50 it is null because the comparison is strict.
        val navigateDestination = if (specialOfferInfo.isAvailable() && balance < price) {
             NavigateUpDestination.SPECIAL_OFFER
        } else null

        navigateDestination
    }
}
