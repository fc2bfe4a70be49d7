/*
 * Routes discover-screen clicks: mode 0 opens a section by its id and title, and any other mode
 * opens a user's public profile.
 */
package io.book.marketplace.ui.navigation

import android.net.Uri
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.ui.feature.discover.section.SectionInfo

// Shared route handler; [mode] selects which route the argument is turned into.
class DiscoverRoutes(
    @JvmField val navController: androidx.navigation.NavHostController,
    @JvmField val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(info: Any?) {
        when (mode) {
            0 -> {
                val section = info as SectionInfo
                // Only the title goes through Uri.encode, so a space or slash in it stays inside
                // one path segment.
                navController.navigate("discover_section/${section.id}/${Uri.encode(section.title)}")
            }
            else -> {
                val userId = info as UserId
                navController.navigate("public_profile/${userId.value}")
            }
        }
    }
}
