package io.book.marketplace.ui.feature.reader.settings

import androidx.compose.foundation.layout.t_2
import androidx.compose.material.B_2
import androidx.compose.material.C_2
import androidx.compose.material.F0_2
import androidx.compose.material.H_2
import androidx.compose.material.I_2
import androidx.compose.runtime.L_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.y_2
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.graphics.w_2
import io.book.marketplace.R

/**
 * Composable lambdas built once and shared. StepperRowContent uses the dimmed minus and plain plus
 * icons.
 */
internal object ReaderSettingsComposables {
    @kotlin.jvm.JvmField
    val lambda_sheetContentLambda = b_2(
        -1667493382,
        { _: t_2, composer: androidx.compose.runtime.i_2, changed: Int ->
            if (changed and 0x11 != 0x10 || !composer.h()) {
                ReaderSettingsScreen(composer, 0x0)
            } else {
                composer.D()
            }
        },
        false,
    )

    @kotlin.jvm.JvmField
    val lambda_emptyLambda = b_2(
        2115009331,
        { composer: androidx.compose.runtime.i_2, changed: Int ->
            if (changed and 0x3 == 0x2 && composer.h()) {
                composer.D()
            }
        },
        false,
    )

    @kotlin.jvm.JvmField
    val lambda_iconLambda = b_2(
        1434161048,
        { composer: androidx.compose.runtime.i_2, changed: Int ->
            if (changed and 0x3 != 0x2 || !composer.h()) {
                // The minus icon has no content description. It differs from lambda_plusIconLambda
                // only in its drawable.
                F0_2.a(
                    T.b_2.a(R.drawable.ic_base_minus, composer, 6),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12,
                )
            } else {
                composer.D()
            }
        },
        false,
    )

    // 以0.38的内容透明度显示减号图标
    @kotlin.jvm.JvmField
    val lambda_dimmedIconLambda = b_2(
        -2023621544,
        { composer: androidx.compose.runtime.i_2, changed: Int ->
            if (changed and 0x3 != 0x2 || !composer.h()) {
                val contentAlpha: L_2 = H_2.a_6
                val contentColor = (composer.k(I_2.a_6) as u_2).a
                if ((composer.k(C_2.a_6) as B_2).m()) {
                    w_2.h(contentColor)
                } else {
                    w_2.h(contentColor)
                }
                // The dimming applies to whatever lambda_iconLambda draws, so changing that lambda
                // changes this icon too.
                y_2.a(
                    contentAlpha.b(0.38f),
                    lambda_iconLambda,
                    composer,
                    0x38
                )
            } else {
                composer.D()
            }
        },
        false,
    )

    /**
     * Drawn at full alpha, unlike the minus icon, for the increase button.
     */
    @kotlin.jvm.JvmField
    val lambda_plusIconLambda = b_2(
        -1445028927,
        { composer: androidx.compose.runtime.i_2, changed: Int ->
            if (changed and 0x3 != 0x2 || !composer.h()) {
                F0_2.a(
                    T.b_2.a(R.drawable.ic_base_plus, composer, 6),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12,
                )
            } else {
                composer.D()
            }
        },
        false,
    )
}
