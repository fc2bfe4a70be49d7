/*
 * TitledContent2 renders a ButtonComponents.FilledButton at ButtonComponents.defaultHeight with
 * the given modifier and style. The button's content is a new TextContent2 showing the title,
 * created on each run of the body and wrapped by c_2.b under a fixed key. The fourth argument to
 * the button is null.
 */
package io.book.marketplace.ui.uikit

class TitledContent2(
    private val modifier: androidx.compose.ui.i_2,
    private val style: ConstantColorProvider,
    private val title: String,
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(
        p1: androidx.compose.runtime.i_2,
        p2: Int,
    ) {
        if ((p2 and 3) != 2 || !p1.h()) {
            val height = ButtonComponents.defaultHeight
            val content =
                androidx.compose.runtime.internal.c_2.b(
                    122573362,
                    TextContent2(
                        title,
                    ),
                    p1,
                )
            ButtonComponents.FilledButton(
                height,
                modifier,
                style,
                null,
                content,
                p1,
                24582,
                8,
            )
        } else {
            p1.D()
        }
    }
}
