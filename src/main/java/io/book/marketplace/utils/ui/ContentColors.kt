package io.book.marketplace.utils.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Content colour for parts drawn in the primary colour (icons and texts of an edit bar). */
@Composable
fun primaryContentColor(): Color = MaterialTheme.colors.primary

/** Content colour of actions on the top app bar. */
@Composable
fun topBarContentColor(): Color = contentColorFor(MaterialTheme.colors.primarySurface)

/** Content colour of list rows on a surface. */
@Composable
fun listContentColor(): Color = MaterialTheme.colors.onSurface

/** No ripple: for LocalRippleConfiguration where a tap must not flash. */
@OptIn(ExperimentalMaterial3Api::class)
fun noRippleConfiguration(): RippleConfiguration? = null

/** Ripple in the primary colour, for book rows. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun bookRippleConfiguration(): RippleConfiguration = RippleConfiguration(color = MaterialTheme.colors.primary)
