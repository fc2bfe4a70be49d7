/*
 * Holds a destination, an optional lazily held DeepLink2 and an argument map. It turns a route
 * string into a DeepLinkMatch for that destination when the deep link accepts the route.
 */
package app.navigation

import android.net.Uri
import app.callbacks2.DeepLink2
import app.callbacks2.NavDestination
import app.callbacks2.NavDestination.DeepLinkMatch
import app.state.Lazy

class DeepLinkResolver(
    val destination: NavDestination
) {
    var destinationId = 0
    var route: String? = null
    var graphState: Lazy<DeepLink2>? = null
    val deepLinks = ArrayList<Any?>()
    val arguments = LinkedHashMap<String, Any?>()

    /**
     * Returns null when graphState or its value is null, or when getMatchingArguments finds no
     * match for the built URI.
     */
    fun resolveDeepLink(route: String): DeepLinkMatch? {
        graphState?.also { graph ->
            graph.value?.let { deepLink ->
                val uri = Uri.parse("android-app://androidx.navigation/$route")
                val matchingArguments = deepLink.getMatchingArguments(uri, arguments)
                if (matchingArguments != null) {
                    val pathSegments = deepLink.matchingPathSegments(uri)
                    return DeepLinkMatch(
                        destination,
                        matchingArguments,
                        deepLink.isExactDeepLink,
                        pathSegments,
                        false,
                        -1,
                    )
                }
            }
        }
        return null
    }
}
