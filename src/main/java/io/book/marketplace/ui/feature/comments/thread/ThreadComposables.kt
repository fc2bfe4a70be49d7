/*
 * Two top-level composable lambdas for the empty comments state: a title text taken from string
 * resources, and an icon.
 */
package io.book.marketplace.ui.feature.comments.thread

import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R

val textLambda: @Composable () -> Unit = { Text(stringResource(R.string.comments_empty_title)) }
/**
 * The icon is tinted with the theme's error color at disabled alpha. A null contentDescription
 * makes accessibility services treat it as decorative.
 */
val iconLambda: @Composable () -> Unit =
  { Icon(painterResource(R.drawable.ic_emoji_comment), contentDescription = null, tint = MaterialTheme.colors.error.copy(ContentAlpha.disabled)) }
