/*
 * Holds composable lambdas for the edit-profile title, empty-body text and subtitle slots, stored
 * as values so callers pass them directly as content.
 */
package io.book.marketplace.ui.feature.editprofile

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R

object EditProfileComposables {
    val ProfileTopBarTitle: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.screen_edit_profile_title))
    }

    val ProfileBodyEmpty: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.initial_no_results))
    }

    /**
     * Renders nothing, so the subtitle slot stays empty.
     */
    val ProfileSubtitle: @Composable () -> Unit = {}
}
