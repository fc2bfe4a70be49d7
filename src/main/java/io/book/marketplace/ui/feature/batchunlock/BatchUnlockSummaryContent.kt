/*
 * Draws the batch-unlock summary as one column: a tinted icon, the selected option's coin count, a
 * button whose label depends on the balance, the chosen chapter range when there is one, and a
 * balance row. Everything it shows comes from the BatchUnlockState captured at construction.
 * Button presses go to onClick through a callback that is kept in the composer across passes. The
 * column node started near the top is closed by the single composer.q() at the end. Each
 * composer.L group is closed by composer.F before the next group opens.
 */
package io.book.marketplace.ui.feature.batchunlock

import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material.B_2
import androidx.compose.material.F0_2
import androidx.compose.material.H_2
import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.y_2
import androidx.compose.ui.c_2
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.node.g_2
import io.book.marketplace.R
import io.book.marketplace.ui.feature.authorization.signupwelcome.ScreenSelectionLambda
import io.book.marketplace.ui.uikit.ButtonKit
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.ComposeExtKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import app.reader.theme.SpacingTokens

class BatchUnlockSummaryContent(
    val state: BatchUnlockState,
    val onClick: Function1<BatchUnlockIntent, Unit>
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.runtime.i_2, changed: Int) {
        // The body runs when the low two bits of changed are anything but 2, or when composer.h()
        // returns false. For example, changed = 6 gives 6 and 3 = 2, so composer.h() decides; if
        // it returns true, only composer.D() is called and nothing is drawn.
        if (changed and 3 != 2 || !composer.h()) {
            val horizontalAlignment = c_2.a_2.n

            val modifier = androidx.compose.ui.i_2.a_2.b

            val modifier2 = k0_2.f(
                modifier,
                SpacingTokens.contentPadding
            )

            val modifer3 = x0_2.c(modifier2, 1F)

            // Column node
            val measurePolicy =
                q_2.a(
                    e_2.c,
                    horizontalAlignment,
                    composer,
                    48
                )

            // This value is later compared with composer.w(). H5.e_2.m runs when composer.e() is
            // true or when the two values differ.
            val int = composer.G()
            val modifierB = composer.m()
            val modifier4 = androidx.compose.ui.h_2.c(
                composer,
                modifer3
            )

            val kEY_SOURCE_INFO_END = g_2.a_2.b_5

            if (composer.i() == null) {
                C.x_2.m()
            }

            composer.B()

            // composer.e() chooses between composer.C with the b_5 factory and composer.n(). After
            // that, the node's properties are set by three t1_2.i calls, in the order f_4, e_4,
            // d_4.
            if (composer.e()) {

                composer.C(kEY_SOURCE_INFO_END)

            } else {
                composer.n()
            }

            t1_2.i(
                composer,
                measurePolicy,
                g_2.a_2.f_4
            )

            t1_2.i(
                composer,
                modifierB,
                g_2.a_2.e_4
            )
            val setCompositeKeyHash = g_2.a_2.g_5
            if (composer.e() || composer.w() != int) {
                H5.e_2.m(
                    int,
                    composer,
                    int,
                    setCompositeKeyHash
                )
            }

            t1_2.i(
                composer,
                modifier4,
                g_2.a_2.d_4
            )

            val painter = T.b_2.a(
                2131165588,
                composer,
                6
            )

            // The icon tint combines the g() colour of the B_2 local with the alpha from A5.b_2.g;
            // the painter id is passed through unchanged.
            val iconColor = (composer.k(androidx.compose.material.C_2.a_6) as B_2).g()
            val tint = u_2.b(iconColor, A5.b_2.g(
                0.38f,
                0.38f,
                composer
            ))

            F0_2.a(
                painter,
                null,
                null,
                tint,
                composer,
                48,
                4
            )

            spacerHeight(SpacingTokens.contentPadding, composer, 6)

            val selectedOption = state.selectedOption
            // With no selected option, the amount text is empty rather than a number. The button
            // logic below treats the same case as 0 coins.
            val string = selectedOption?.coins?.toString() ?: ""

            val d = (composer.k(y2_2.b) as x2_2).d
            val textColor =
                (composer.k(androidx.compose.material.C_2.a_6) as B_2).j()

            w2_2.b(
                string,
                null,
                textColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                d,
                composer,
                0,
                0,
                65530
            )

            spacerHeight(SpacingTokens.itemSpacing, composer, 6)

            y_2.a(
                H_2.a_6.b(A5.b_2.j(composer)),
                NameSupplier.summaryContent,
                composer,
                56
            )

            spacerHeight(
                SpacingTokens.contentPadding,
                composer,
                6
            )

            // The button label is resolved through the StringResources object read from
            // ComposeExtKt.scrollDirectionState.
            val state2 =
                composer.k(ComposeExtKt.scrollDirectionState) as io.book.marketplace.utils.ui.StringResources

            val balance = state.balance
            val balanceOrZero = balance ?: 0

            val selectedOption2 = state.selectedOption
            val coins = selectedOption2?.coins ?: 0

            // A null balance and a missing selection both count as 0. For example, balance 50 with
            // a 30-coin option takes the first branch, balance 20 with the same option takes
            // R.string.buy_coins_title, and 0 against 0 takes the first branch.
            val buttonTextId = if (balanceOrZero >= coins) R.string.unlock_balance_insufficient else R.string.buy_coins_title
            val resolved = state2.resolveString(buttonTextId)

            // A new ScreenSelectionLambda is built and stored with composer.p only when
            // composer.K(onClick) returns true or composer.w() returns the i_2.a_2.a marker.
            // Otherwise the callback stored on an earlier pass is reused.
            composer.L(5004770)
            val _onunlock = onClick

            val rememberedValue = composer.K(_onunlock)
            var _rememberedValue = composer.w()

            if (rememberedValue || _rememberedValue == androidx.compose.runtime.i_2.a_2.a) {
                _rememberedValue = ScreenSelectionLambda(
                    1,
                    _onunlock
                )
                composer.p(_rememberedValue)
            }

            composer.F()

            ButtonKit.SecondaryButton(
                resolved,
                _rememberedValue as Function0<Unit>,
                x0_2.c(
                    x0_2.p(modifier, 0f, UiTokens.cardWidth, 1),
                    1f
                ),
                false,
                composer,
                384,
                8
            )

            spacerHeight(
                SpacingTokens.contentPadding,
                composer,
                6
            )

            // This group is entered on every pass but holds content only when an option is
            // selected. The detail row and the spacer after it appear and disappear together.
            composer.L(1326934172)

            selectedOption2?.let { option ->
                UnlockDetailRow(
                    option.fromChapter,
                    option.toChapter,
                    384,
                    composer,
                    k0_2.h(
                        x0_2.c(modifier, 1f),
                        SpacingTokens.contentPadding,
                        0f,
                        2
                    )
                )
                spacerHeight(SpacingTokens.smallSpacing, composer, 6)
            }

            composer.F()

            // The summary row is always drawn, and a null balance is shown as 0.
            UnlockSummaryRow(
                balance ?: 0,
                48,
                composer,
                k0_2.h(
                    x0_2.c(modifier, 1f),
                    SpacingTokens.contentPadding,
                    0f,
                    2
                )
            )

            spacerHeight(SpacingTokens.contentPadding, composer, 6)
            // This is the only composer.q() in the method, and it pairs with the column node
            // started at the top.
            composer.q()

        } else {
            composer.D()
        }
    }
}
