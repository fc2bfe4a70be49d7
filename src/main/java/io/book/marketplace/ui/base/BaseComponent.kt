/*
 * Base component with its own main-thread coroutine scope; clearing cancels that scope, then
 * clears any registered child components.
 */
package io.book.marketplace.ui.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BaseComponent : Component {

    override val componentStore: ComponentStore = ComponentStore()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings; after clear()
     * cancels it, the scope can no longer launch new work.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun clear() {
        coroutineScope.cancel(null)
        clearComponents()
    }

}
