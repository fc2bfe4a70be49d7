/*
 * Draws the fixed library drawable as an icon tinted with the caller's color, with a null content
 * description so it carries no accessibility label.
 */
package io.book.marketplace.ui.uikit

import io.book.marketplace.R
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

@Composable
fun TintedIcon(tint: Color) {
    Icon(painterResource(id = R.drawable.ic_library),
         contentDescription = null,
         tint = tint)
}
