/*
 * Packs two unrelated callbacks into one Function1, and type picks the branch. When type is 0, it
 * emits the batch-unlock items into the scope passed as input. Any other type applies loaded
 * edit-profile data to the EditProfileState passed as input. What value, extra and extra2 hold
 * depends on type. Each branch casts them, so arguments that do not match the type throw
 * ClassCastException.
 */
package io.book.marketplace.ui.feature.batchunlock

import androidx.compose.foundation.lazy.B_2
import io.book.marketplace.domain.feature.myprofile.model.EditProfileInfo
import io.book.marketplace.ui.feature.editprofile.EditProfileState
import io.book.marketplace.ui.feature.editprofile.LoadEditInfoAction
import kotlin.jvm.functions.Function1
import result.Result

class BatchUnlockLambda(
    val value: Any?,
    val type: Int,
    val extra: Any?,
    val extra2: Any?
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (type) {
            0 -> {
                val scope = input as B_2
                // Items carry no content type
                val contentTypeOf: (Any?) -> Any? = { null }
                // In this branch, value, extra and extra2 become the item list, the screen state
                // and the intent handler. Every index up to list.size - 1 is drawn by
                // BatchUnlockItemContent with that same state and handler.
                val list = value as List<*>
                val currentState = extra as BatchUnlockState
                val onIntent = extra2 as Function1<BatchUnlockIntent, Unit>

                scope.b(
                    list.size,
                    null,
                    { index: Int -> contentTypeOf(list[index]) },
                    androidx.compose.runtime.internal.b_2(
                        -632812321,
                        { _: Any?, index: Int, composer: androidx.compose.runtime.i_2, changed: Int ->

                            val item = list[index]

                            BatchUnlockItemContent(item, currentState, onIntent, composer, changed)
                        },
                        true
                    )
                )
                // This branch returns Unit, while the other branch returns whatever
                // applyLoadedData returns.
                Unit
            }

            else -> {
                // Here extra2 is the loaded profile, extra is the list of default states and value
                // is the successful result.
                val loadedProfile = extra2 as EditProfileInfo
                val currentState = input as EditProfileState
                val defaultStates = extra as ArrayList<*>
                LoadEditInfoAction.applyLoadedData(
                    value as Result.Success<EditProfileState>,
                    defaultStates,
                    loadedProfile,
                    currentState
                )
            }
        }
    }

}
