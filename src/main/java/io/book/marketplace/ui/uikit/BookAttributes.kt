/*
 * Renders attribute chips and a small circular book icon, and turns a book's attributes and
 * optional discount into the labels those chips show. BookExtended and UserBookInfo both delegate
 * to toAttributeItems. AttributeChip resolves each LabelSource into text plus a layout that
 * supplies the foreground, background and on-colors. It stacks a tiny canvas tab above a 14dp
 * surface.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.domain.feature.book.model.BookAttribute
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.book.model.Discount
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Kept as a Float and converted with .dp. After the 4dp padding on each side, the icon inside gets
 * 16dp.
 */
private val iconSize = 24f

@Composable
fun BookIcon(modifier: Modifier) {
    Box(
        modifier = modifier
            .background(MaterialTheme.colors.error, CircleShape)
            .size(iconSize.dp)
            .padding(4.dp)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_book),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = MaterialTheme.colors.onError,
        )
    }
}

@Composable
fun AttributeChip(
    type: LabelSource.LabelProvider,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        // resolve() supplies both the text and the layout colors, so the canvas tab and the
        // surface below draw from the same item.
        val item = type.resolve()
        val fg = item.layout.foregroundColor()
        val bg = item.layout.backgroundColor()

        // Small folded corner drawn above the chip's square top-left edge
        Canvas(modifier = Modifier.size(width = 4.dp, height = 3.dp)) {
            // The rect paints the whole 4x3dp area in the background color. The triangle from
            // bottom-left to top-right to bottom-right then covers the lower-right half in the
            // chip color, leaving a diagonal edge that joins the surface below.
            drawRect(color = bg)
            drawPath(
                path = Path().apply {
                    moveTo(0f, size.height)
                    lineTo(size.width, 0f)
                    lineTo(size.width, size.height)
                    close()
                },
                color = fg
            )
        }

        val contentWhite = item.layout.onColor()
        // The top-left corner is 0dp so the surface meets the tab squarely, while the other three
        // corners are rounded by 4dp.
        Surface(
            modifier = Modifier.height(14.dp),
            shape = RoundedCornerShape(0.dp, 4.dp, 4.dp, 4.dp),
            color = fg,
            contentColor = contentWhite,
        ) {
            StyledTextContent(item)
        }
    }
}

fun BookExtended.bookAttributes(): ImmutableList<LabelSource> =
    toAttributeItems(attributes, discount)

fun UserBookInfo.bookAttributes(): ImmutableList<LabelSource> =
    toAttributeItems(attributes, discount)

/**
 * Maps the attributes to labels, followed by a discount label when a discount is present.
 */
fun toAttributeItems(
    attributes: List<BookAttribute>,
    discount: Discount?
): ImmutableList<LabelSource> {
    // The capacity reserves one extra slot for a possible discount label. For example,
    // [RECOMMENDED, AUDIO] with percent 20 gives [Layout1Label, DefaultLabel, Discount(20)].
    val list = ArrayList<LabelSource>(attributes.size + 1)
    for (attr in attributes) {
        // This when has no else branch, so adding a BookAttribute value stops compilation until it
        // is mapped here.
        val labelSource = when (attr) {

            BookAttribute.RECOMMENDED -> LabelSource.Layout1Label
            BookAttribute.EXCLUSIVE -> LabelSource.Layout3Label
            BookAttribute.UPDATED -> LabelSource.Layout4Label
            BookAttribute.AUDIO -> LabelSource.DefaultLabel
        }

        list += labelSource
    }
    discount?.let { list += LabelSource.Discount(it.percent) }
    return list.toImmutableList()
}
