/*
 * Exposes the end-of-book content as a shared composable lambda whose body is empty.
 */
package io.book.marketplace.ui.feature.reader.endbook

import androidx.compose.runtime.Composable

object EndBookComposables {

    val endBookContentLambda: @Composable (() -> Unit) = {

    }
}
