package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b_2
import app.callbacks2.t_2
import io.book.marketplace.ui.feature.accountblock.AccountBlockScreen

internal object NavigationComposables {
    @JvmField
    val accountBlockLambda: b_2 = b_2(1059899624, AccountBlockRoute, false)

    object AccountBlockRoute : ca.o_2 {
        override fun invoke(
            scope: AnimatedContentScope,
            it: t_2,
            composer: Composer,
            changed: Int
        ) {
            // The scope and entry arguments are ignored. The screen takes only the composer and
            // changed flags.
            AccountBlockScreen(composer, 0)
        }
    }
}
