/*
 * Returns a NavGraphBuilder lambda that adds the app navigation graph, bound to the given
 * controller.
 */
package io.book.marketplace.ui.feature.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import io.book.marketplace.ui.navigation.appNavGraph

fun MainNavGraphHandler(navController: NavHostController): NavGraphBuilder.() -> Unit {
    return { appNavGraph(navController) }
}
