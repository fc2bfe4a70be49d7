/*
 * Supplies the NEW discover tab to the shared standard tab logic and passes all four dependencies
 * unchanged to StandardTabViewModel.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.domain.feature.discover.GetDiscoverTabConfigUseCase
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.domain.feature.system.TextSizeRepository
import io.book.marketplace.ui.feature.discover.DiscoverAnalyticsTracker
import userbooks.UserBooksRepository

/**
 * ViewModel экрана NEW.
 */
class NewTabViewModel(
    discoverTabConfigUseCase: GetDiscoverTabConfigUseCase,
    userBooksRepository: UserBooksRepository,
    textSizeRepository: TextSizeRepository,
    discoverAnalytics: DiscoverAnalyticsTracker,
) : StandardTabViewModel(
    getDiscoverTabConfigUseCase = discoverTabConfigUseCase,
    userBooksRepository = userBooksRepository,
    textSizeRepository = textSizeRepository,
    discoverAnalytics = discoverAnalytics,
) {
    /**
     * This override is the only behaviour the class adds, and TopTabViewModel differs only by
     * returning TOP here.
     */
    override fun getDiscoverTab(): DiscoverTab = DiscoverTab.NEW
}
