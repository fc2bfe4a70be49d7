/*
 * Builds a fixed sample state for the batch-unlock screen and renders it with BatchUnlockContent.
 * The selection callback passed along is read back from the composer and is created only when the
 * sentinel value comes back.
 */
package io.book.marketplace.ui.feature.batchunlock

import androidx.navigation.compose.C_2
import io.book.marketplace.domain.feature.chapter.model.ChaptersUnlockOption
import kotlin.jvm.functions.Function2

object BatchUnlockScreenPreview : Function2<Any?, Any?, Any?> {
    override fun invoke(`$composer`: Any?, `$changed`: Any?): Any? {
        var `$composer` = `$composer` as androidx.compose.runtime.i_2
        var `$changed` = (`$changed` as Number).toInt()
        // The body runs unless the two low bits of $changed equal 2 and h() returns true; in that
        // case only D() is called.
        if ((`$changed` and 0x3) != 0x2 || !`$composer`.h()) {
            // These are sample options with ids option_all, 10 and all; the numeric arguments are
            // fixed sample values.
            val some = kotlin.collections.listOf(
                ChaptersUnlockOption(
                    "option_all",
                    20,
                    58,
                    325,
                    100,
                    1,
                    10
                ),
                ChaptersUnlockOption(
                    "10",
                    20,
                    10,
                    70,
                    100,
                    1,
                    10
                ),
                ChaptersUnlockOption(
                    "all",
                    20,
                    20,
                    150,
                    100,
                    1,
                    10
                )
            )
            var option = ChaptersUnlockOption(
                "20",
                20,
                20,
                150,
                100,
                1,
                10
            )

            // Starting from EMPTY means every field not overridden keeps its empty value, with the
            // balance fixed at 40.
            val preview =
                BatchUnlockState.EMPTY.copy(
                    chaptersUnlockOptions = some,
                    selectedOption = option,
                    balance = 40
                )
            // Between L and F, w() is compared by identity with i_2.a_2.a, and only on a match is
            // a new C_2(6) built and handed to p().
            `$composer`.L(1849434622)
            var value = `$composer`.w()
            // Remembered no-op selection callback for the preview
            if (value === androidx.compose.runtime.i_2.a_2.a) {
                value = C_2(6)
                `$composer`.p(value)
            }
            `$composer`.F()
            // Only the function shape is checked by this cast at runtime, not the parameter type.
            @Suppress("UNCHECKED_CAST")
            BatchUnlockContent(
                preview,
                value as (ChaptersUnlockOption) -> Unit,
                `$composer`,
                48
            )
        } else {
            `$composer`.D()
        }
        return kotlin.Unit
    }
}
