package io.book.marketplace.utils.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The app theme's body text style, for material3 components placed inside material screens.
 */
@Composable
fun defaultTextStyle(): TextStyle = MaterialTheme.typography.body1
