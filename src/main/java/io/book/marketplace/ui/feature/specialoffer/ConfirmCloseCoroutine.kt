/*
 * Records the special offer decline date through the view model's use case and hands back its
 * Result.
 */
package io.book.marketplace.ui.feature.specialoffer

import io.book.marketplace.domain.base.NoParam

import result.Result

suspend fun confirmCloseScreen(viewModel: SpecialOfferViewModel): Result<NoParam> {
    return viewModel.setSpecialOfferDeclineDateUseCase.execute(NoParam)
}
