/*
 * Fixes the generic discover-tab view model to one tab by forwarding its five dependencies
 * untouched to DiscoverTabViewModel. The only behaviour added on top is a discoverTab() override
 * that selects DiscoverTab.TOP.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.domain.feature.discover.GetDiscoverTabConfigUseCase
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.domain.feature.library.ChangeInLibraryStatusUseCase
import io.book.marketplace.domain.feature.system.ScreenSizeRepository
import io.book.marketplace.domain.feature.userbooks.ObserveUserBookInfoUseCase
import io.book.marketplace.ui.feature.discover.DiscoverAnalytics

internal class TopBooksViewModel(
    getDiscoverTabConfigUseCase: GetDiscoverTabConfigUseCase,
    observeUserBookInfoUseCase: ObserveUserBookInfoUseCase,
    changeInLibraryStatusUseCase: ChangeInLibraryStatusUseCase,
    screenSizeRepository: ScreenSizeRepository,
    discoverAnalytics: DiscoverAnalytics
) : DiscoverTabViewModel(
    getDiscoverTabConfigUseCase,
    observeUserBookInfoUseCase,
    changeInLibraryStatusUseCase,
    screenSizeRepository,
    discoverAnalytics
) {
    /**
     * Returns a constant and uses no fields or arguments, so each instance always reports this
     * same tab no matter when it is asked.
     */
    override fun discoverTab(): DiscoverTab {
        return DiscoverTab.TOP
    }
}
