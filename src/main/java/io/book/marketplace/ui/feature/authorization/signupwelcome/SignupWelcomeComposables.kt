/*
 * Holds an empty composable lambda that renders nothing when invoked.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome

import androidx.compose.runtime.Composable

val content: @Composable () -> Unit = {}
