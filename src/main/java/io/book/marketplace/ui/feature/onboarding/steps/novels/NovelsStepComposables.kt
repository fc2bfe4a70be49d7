/*
 * One shared composable lambda, the same instance for every caller, showing a single string
 * resource as text.
 */
package io.book.marketplace.ui.feature.onboarding.steps.novels

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object NovelsStepComposables {
    val novelsStepContent: @Composable () -> Unit = {
        Text(text = stringResource(id = 2131886733))
    }
}
