package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavController
import io.book.marketplace.ui.common.UiDestination

// Variant 0 opens the replenishment screen for unlocking chapters, any other variant opens profile editing
internal class NavigateReplenishmentOrEditProfile(private val receiver: NavHostController, private val variant: Int) : Function0<Unit> {
    override fun invoke() {
        if (variant == 0) {
            // Builds "replenishment/UNLOCK_CHAPTERS" from the enum constant's name, so renaming
            // that constant changes the route.
            val routeName = "replenishment/" + UiDestination.UNLOCK_CHAPTERS.name
            receiver.navigate(routeName)
        } else {
            // Every variant other than 0 lands here, including negative values.
            receiver.navigate("edit_profile")
        }
    }
}
