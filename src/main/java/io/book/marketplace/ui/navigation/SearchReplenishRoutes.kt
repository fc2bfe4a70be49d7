/*
 * Navigates to the search, comment report or replenishment screens by mode. Modes 0 and 2 both
 * take a UiDestination but format it differently.
 */
package io.book.marketplace.ui.navigation

import io.book.marketplace.domain.feature.comments.model.ReportArg
import io.book.marketplace.ui.common.UiDestination

// Shared route handler; [mode] selects which route the argument is turned into.
class SearchReplenishRoutes(
    @JvmField val navController: androidx.navigation.NavHostController,
    @JvmField val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(destination: Any?) {
        when (mode) {
            0 -> {
                val screenContext = destination as UiDestination
                // The template uses the destination's toString(), whereas the else branch uses its
                // name.
                navController.navigate("search/$screenContext")
            }
            1 -> {
                val reportArg = destination as ReportArg
                // The route string comes from CommentReportRoute.buildRoute, always with COMMENTS
                // as the destination.
                navController.navigate(CommentReportRoute.buildRoute(reportArg, UiDestination.COMMENTS))
            }
            else -> {
                val screenContext = destination as UiDestination
                navController.navigate("replenishment/${screenContext.name}")
            }
        }
    }
}
