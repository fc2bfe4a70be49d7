/*
 * A two-argument function object that gets one of two behaviours from its constructor. Kind 0
 * expects a Composer and draws SelectableText from a captured string and the selection flag. Kind
 * 1 folds a coroutine context element into the context built so far, and checks a shared leftover
 * context whenever the element is a CopyableThreadContextElement.
 */
package io.book.marketplace.ui.feature.appIcons

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement

class AppIconsLambda : Function2<Any?, Any?, Any?> {
    /**
     * Only 0 picks the text branch, and every other value takes the context branch.
     */
    val kind: Int
    /**
     * This holds either the text or the leftover-context reference, depending on which constructor
     * ran.
     */
    val captured: Serializable
    val flag: Boolean

    // The tag is ignored; this constructor always selects the text branch.
    constructor(tag: Int, text: String, isSelected: Boolean) {
        kind = 0
        captured = text
        flag = isSelected
    }

    constructor(leftoverContext: Ref.ObjectRef<CoroutineContext>, isNewCoroutine: Boolean) {
        kind = 1
        captured = leftoverContext
        flag = isNewCoroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                SelectableText(captured as String, flag, composer, updateChangedFlags(1))
                return Unit
            }

            else -> {
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                val result: CoroutineContext
                // Elements that are not copyable are added to the context as they are.
                if (element !is CopyableThreadContextElement<*>) {
                    result = context.plus(element)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val leftover = captured as Ref.ObjectRef<CoroutineContext>
                    // If the leftover context has no entry for this key, the element is added,
                    // copied for a child when flag is set. Otherwise the key is removed from the
                    // shared leftover reference, which changes it for later calls too.
                    if (leftover.element.get(element.key) == null) {
                        result = context.plus(if (flag) element.copyForChild() else element)
                    } else {
                        leftover.element = leftover.element.minusKey(element.key)
                        result = context.plus(element.q())
                    }
                }
                return result
            }
        }
    }
}
