/*
 * Sealed Scope subtype that also exposes a Dispatcher.
 */
package app.scope

import dispatch.Dispatcher
import scope.Scope

sealed interface ScopeProvider :Scope {
    val dispatcher : Dispatcher
}
