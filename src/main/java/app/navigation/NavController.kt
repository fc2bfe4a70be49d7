/*
 * Keeps a graph's child destinations in a SparseArrayCompat keyed by id and answers lookups by id,
 * by route and by deep link. A search that misses here climbs to graph.parent through its
 * graphImpl. When includeParents is set, it also descends into nested NavGraph children.
 * childSearchFrom and lastVisited carry the graph the search came from, so a parent does not
 * search back into it and a child does not climb back to it. This keeps the recursion from
 * cycling.
 */
package app.navigation

import androidx.collection.SparseArrayCompat
import androidx.collection.valueIterator
import app.callbacks2.NavDeepLinkRequest
import app.callbacks2.NavDestination
import app.callbacks2.NavDestination.DeepLinkMatch
import app.callbacks2.NavGraph

class NavController(
    val graph: NavGraph
) {

    var startDestinationId = 0
    var currentRoute: String? = null
    var route: String? = null
    val nodes = SparseArrayCompat<NavDestination>(0)

    /**
     * Checks this graph's nodes, then walks up the parents; nested child graphs are not entered
     * because includeParents is false.
     */
    fun findDestination(
        destinationId: Int
    ): NavDestination? {
        return findNode(
            destinationId = destinationId,
            childSearchFrom = graph,
            lastVisited = null,
            includeParents = false
        )
    }

    fun findDestinationByRoute(
        route: String,
        includeParents: Boolean
    ): NavDestination? {
        // Nodes are tried in array order, and each is tested for an exact, case-sensitive route
        // and then a route pattern. An earlier pattern match therefore wins over a later exact
        // one.
        val node = nodes.valueIterator().asSequence().firstNotNullOfOrNull {
            when {
                it.impl.route.equals(other = route, ignoreCase = false) -> it
                it.impl.matchRoute(route) != null -> it
                else -> null
            }
        }
        return node ?: graph.parent?.let {
            // A blank route or a false includeParents ends the search at this graph with null.
            if (includeParents && route.isNotBlank()) {
                it.graphImpl.findDestinationByRoute(
                    route = route,
                    includeParents = true
                )
            } else {
                null
            }
        }
    }

    fun findNode(
        destinationId: Int,
        childSearchFrom: NavDestination,
        lastVisited: NavDestination?,
        includeParents: Boolean
    ): NavDestination? {
        var node: NavDestination? = nodes.get(destinationId)
        if (lastVisited != null) {
            // With lastVisited set, a direct hit is kept only if it is lastVisited itself; any
            // other hit is dropped so the wider search runs.
            if (node == lastVisited && node?.parent == lastVisited.parent) {
                return node
            }
            node = null
        } else if (node != null) {
            return node
        }
        if (includeParents) {
            node = nodes.valueIterator().asSequence().firstNotNullOfOrNull {
                when {
                    it !is NavGraph -> null
                    // Skipping childSearchFrom avoids descending into the graph this search just
                    // came up from.
                    it == childSearchFrom -> null
                    else ->
                        it.graphImpl.findNode(
                            destinationId = destinationId,
                            childSearchFrom = graph,
                            lastVisited = lastVisited,
                            includeParents = true
                        )
                }
            }
        }
        return node ?: graph.parent?.let {
            if (it == childSearchFrom) {
                null
            } else {
                it.graphImpl.findNode(
                    destinationId = destinationId,
                    childSearchFrom = graph,
                    lastVisited = lastVisited,
                    includeParents = includeParents
                )
            }
        }
    }

    fun handleDeepLink(
        matchedDeepLink:
        DeepLinkMatch?,
        navDeepLinkRequest: NavDeepLinkRequest,
        includeParents: Boolean,
        lastVisited: NavDestination
    ): DeepLinkMatch? {
        val nested = ArrayList<DeepLinkMatch>()
        val nestedMatches: DeepLinkMatch? = graph.iterator().run {
            while (hasNext()) {
                val destination = next()
                val res = when {
                    destination == lastVisited -> null
                    else -> destination.matchDeepLink(navDeepLinkRequest)
                }
                if (res != null) {
                    nested.add(res)
                }
            }
            nested.T()
        }
        val parentMatch: DeepLinkMatch? = graph.parent.run {
            if (this != null && includeParents && this != lastVisited) {
                // The parent excludes this graph so it does not match this graph's children a
                // second time.
                matchDeepLinkExcluding(navDeepLinkRequest, graph)
            } else {
                null
            }
        }
        // listOfNotNull drops absent matches, so with all three null an empty list is passed to
        // T().
        return listOfNotNull(matchedDeepLink, nestedMatches, parentMatch).T()
    }
}
