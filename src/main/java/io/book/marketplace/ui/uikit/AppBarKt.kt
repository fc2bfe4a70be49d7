package io.book.marketplace.ui.uikit

import colorutil.ColorBlend
import io.book.marketplace.ui.feature.specialoffer.TextLambda
import units.DpValue

fun AppBar(
    title: String,
    backgroundColor: Long,
    elevation: Float,
    navigationIcon: androidx.compose.runtime.internal.b_2,
    composer: androidx.compose.runtime.i_2,
    changed: Int,
    defaultMask: Int,
) {
    var backgroundColor = backgroundColor
    var elevation = elevation
    val restartComposer =
        composer.g(705657578)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = dirty or (if (restartComposer.K(title)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or
            (
                if (((defaultMask and 2) == 0) && restartComposer.d(backgroundColor)) {
                    32
                } else {
                    16
                }
            )
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or
            (
                if (((defaultMask and 4) == 0) && restartComposer.b(elevation)) {
                    256
                } else {
                    128
                }
            )
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (restartComposer.y(navigationIcon)) 0x800 else 0x400
    }
    if ((dirty and 1171) != 1170 || !(restartComposer.h())) {
        restartComposer.r0()
        if ((changed and 1) == 0 || (restartComposer.a0())) {
            if ((defaultMask and 2) != 0) {
                backgroundColor =
                    (restartComposer.k(androidx.compose.material.C_2.a_6) as androidx.compose.material.B_2).l()
                dirty = dirty and 0x70.inv()
            }
            if ((defaultMask and 4) != 0) {
                elevation = androidx.compose.material.t_2.a
                dirty = dirty and 0x380.inv()
            }
        } else {
            restartComposer.D()
            if ((defaultMask and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
            if ((defaultMask and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
        }
        restartComposer.U()
        androidx.compose.material.u_2.d(
            androidx.compose.runtime.internal.c_2.b(
                503294126,
                TextLambda(
                    title,
                    1,
                ),
                restartComposer,
            ),
            null,
            navigationIcon,
            null,
            backgroundColor,
            0L,
            elevation,
            restartComposer,
            ((dirty shr 3) and 0x380) or 6 or ((dirty shl 9) and 0xe000) or ((dirty shl 12) and 0x380000),
            42,
        )
    } else {
        restartComposer.D()
    }
    val endRestartGroup =
        restartComposer.V()
    if (endRestartGroup != null) {
        endRestartGroup.d =
            LabelledLongContent(
                title,
                backgroundColor,
                elevation,
                navigationIcon,
                changed,
                defaultMask,
            )
    }
}

fun AppBarWithBack(
    title: String,
    onBackPressed: () -> Unit,
    backgroundColor: Long,
    elevation: Float,
    composer: androidx.compose.runtime.i_2,
    changed: Int,
    defaultMask: Int,
) {
    var backgroundColor = backgroundColor
    var elevation = elevation
    val restartComposer =
        composer.g(-207812513)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = dirty or (if (restartComposer.K(title)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or
            if (restartComposer.y(onBackPressed)) {
                32
            } else {
                16
            }
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (((defaultMask and 4) == 0) && restartComposer.d(backgroundColor)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or 0x400
    }
    if ((dirty and 1171) !=
        1170 ||
        !(restartComposer.h())
    ) {
        restartComposer.r0()
        if ((changed and 1) == 0 || (restartComposer.a0())) {
            if ((defaultMask and 4) != 0) {
                backgroundColor =
                    (restartComposer.k(androidx.compose.material.C_2.a_6) as androidx.compose.material.B_2).l()
                dirty = dirty and 0x380.inv()
            }
            elevation = androidx.compose.material.t_2.a
            dirty = dirty and 0x1c00.inv()
        } else {
            restartComposer.D()
            if ((defaultMask and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
            dirty = dirty and 0x1c00.inv()
        }
        restartComposer.U()
        AppBar(
            title,
            backgroundColor,
            elevation,
            androidx.compose.runtime.internal.c_2.b(
                -1523978531,
                { innerComposer: androidx.compose.runtime.i_2, innerChanged: Int ->
                    if ((innerChanged and 3) != 2 || !(innerComposer.h())) {
                        ButtonKit.LinkButton(onBackPressed, 0L, innerComposer, 0)
                    } else {
                        innerComposer.D()
                    }
                },
                restartComposer,
            ),
            restartComposer,
            ((dirty shr 3) and 0x70) or ((dirty and 0xe) or 0xc00),
            0,
        )
    } else {
        restartComposer.D()
    }
    val endRestartGroup =
        restartComposer.V()
    if (endRestartGroup != null) {
        endRestartGroup.d = LabelledActionContent(title, onBackPressed, backgroundColor, elevation, changed, defaultMask)
    }
}

fun AppBarWithActions(
    elevation: Float,
    title: androidx.compose.runtime.internal.b_2,
    modifier: androidx.compose.ui.i_2.a_2?,
    navigationIcon: androidx.compose.runtime.internal.b_2?,
    actions: androidx.compose.runtime.internal.b_2?,
    backgroundColor: Long,
    contentColor: Long,
    disabledColor: Long,
    composer: androidx.compose.runtime.i_2,
    changed: Int,
    defaultMask: Int,
) {
    var modifier = modifier
    var navigationIcon = navigationIcon
    var actions = actions
    var backgroundColor = backgroundColor
    var contentColor = contentColor
    var disabledColor = disabledColor
    val restartComposer =
        composer.g(-430116516)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = dirty or (if (restartComposer.b(elevation)) 4 else 2)
    }
    dirty = dirty or 0x180
    val navigationIconDefault = defaultMask and 8
    if (navigationIconDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.y(navigationIcon)) 0x800 else 0x400)
    }
    val actionsDefault = defaultMask and 0x10
    if (actionsDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.y(actions)) 0x4000 else 0x2000)
    }
    dirty = dirty or 0x490000
    if ((dirty and 4793491) != 4793490 || !(restartComposer.h())) {
        restartComposer.r0()
        if ((changed and 1) == 0 || (restartComposer.a0())) {
            modifier = androidx.compose.ui.i_2.a_2.b
            navigationIcon = if (navigationIconDefault != 0) null else navigationIcon
            actions = if (actionsDefault != 0) AppBarSlots.emptyScopeContent else actions
            val localColors = androidx.compose.material.C_2.a_6
            backgroundColor = (restartComposer.k(localColors) as androidx.compose.material.B_2).b()
            contentColor =
                (restartComposer.k(localColors) as androidx.compose.material.B_2).l()
            disabledColor =
                androidx.compose.material.C_2.b(
                    backgroundColor,
                    restartComposer,
                )
            dirty = dirty and 0x1ff0000.inv()
        } else {
            restartComposer.D()
            dirty = dirty and 0x1ff0000.inv()
        }
        restartComposer.U()
        val elevationFlags = 0xe and dirty
        restartComposer.L(-1253178031)
        restartComposer.L(-1746271574)
        val colorChanged =
            ((elevationFlags xor 6) > 4 && (restartComposer.b(elevation)) || (dirty and 6) == 4) or
                (restartComposer.d(backgroundColor)) or
                (restartComposer.d(contentColor))
        var rememberedColor: Any? = restartComposer.w()
        val emptySlot = androidx.compose.runtime.i_2.a_2.a
        if (colorChanged ||
            (rememberedColor === emptySlot)
        ) {
            // Bar color is blended between the two colors by the given fraction
            val blended = androidx.compose.ui.graphics.w_2.b(
                ColorBlend.blendArgb(
                    elevation,
                    androidx.compose.ui.graphics.w_2.i(backgroundColor),
                    androidx.compose.ui.graphics.w_2.i(contentColor),
                ),
            )
            val color = androidx.compose.ui.graphics.u_2(blended)
            restartComposer.p(color)
            rememberedColor = color
        }
        val barColor = (rememberedColor as androidx.compose.ui.graphics.u_2).a
        restartComposer.T(false)
        restartComposer.T(false)
        restartComposer.L(1677518065)
        restartComposer.L(5004770)
        val elevationChanged = (elevationFlags xor 6) > 4 && (restartComposer.b(elevation)) || (dirty and 6) == 4
        var rememberedElevation: Any? = restartComposer.w()
        if (elevationChanged || (rememberedElevation === emptySlot)) {
            val scaledElevation = androidx.compose.material.t_2.a * elevation
            rememberedElevation = DpValue(scaledElevation)
            restartComposer.p(rememberedElevation)
        }
        val barElevation = (rememberedElevation as DpValue).value
        restartComposer.T(false)
        restartComposer.T(false)
        androidx.compose.material.u_2.d(
            title,
            modifier,
            navigationIcon,
            actions,
            barColor,
            disabledColor,
            barElevation,
            restartComposer,
            (dirty shr 3) and 0x1ffe,
            0,
        )
    } else {
        restartComposer.D()
    }
    val endRestartGroup =
        restartComposer.V()
    if (endRestartGroup != null) {
        endRestartGroup.d =
            FloatSlotContent(
                elevation,
                title,
                modifier,
                navigationIcon,
                actions,
                backgroundColor,
                contentColor,
                disabledColor,
                changed,
                defaultMask,
            )
    }
}
