/*
 * Looks up the navigator registered under e_2's class name, passes it with the route and content
 * to f_2, copies every argument and deep link onto the result, then appends its a() value to the
 * builder's destinations.
 */
package androidx.navigation.compose

import androidx.compose.runtime.internal.b_2
import app.callbacks2.DeepLink2
import navigation.GraphBuilder
import navigation.NamedArgument
import navigation.NavigatorRegistry

object v_2 {

    // Builds a composable destination for the route and adds it to the graph.
    @JvmStatic
    fun a(
        builder: GraphBuilder,
        route: String,
        arguments: List<NamedArgument> = emptyList(),
        deepLinks: List<DeepLink2> = emptyList(),
        content: b_2,
    ) {
        val provider = builder.provider
        // The cast throws ClassCastException if the registry holds a navigator of another type
        // under that name.
        val navigator = provider.getNavigator(NavigatorRegistry.Names.nameOf(e_2::class.java)) as e_2
        val destination = f_2(navigator, route, content)
        arguments.forEach { argument ->
            destination.d[argument.name] = argument.argument
        }
        deepLinks.forEach { deepLink ->
            destination.e.add(deepLink)
        }
        builder.destinations.add(destination.a())
    }
}
