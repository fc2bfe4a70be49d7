/*
 * Shows how inviting friends is rewarded: a spinner while loading, otherwise an image, a heading,
 * body text and a continue button. InviteFriendsRewardRoute reads the view model's state. Whenever
 * openAuthorization changes, it starts openAuthorizationCoroutine with the callback and the state
 * holder. InviteFriendsRewardScreen draws only from the state it receives. It uses the back
 * callback both for the app bar arrow and for the continue button.
 */
package io.book.marketplace.ui.feature.invitefriends.additionscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.Dimens
import io.book.marketplace.R
import io.book.marketplace.ui.navigation.AccountMenuAction
import io.book.marketplace.ui.uikit.ButtonKit.BackButton
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.spacerHeight

/**
 * How inviting friends pays off, for a referred user and as the invite tutorial. An anonymous
 * profile is sent on to authorization.
 */
@Composable
fun InviteFriendsRewardRoute(
    onBackPressed: () -> Unit,
    openAuthorization: AccountMenuAction,
) {
    val viewModel: InviteFriendsRewardViewModel = hiltViewModel()
    // The State holder is kept rather than its value, so the coroutine below is handed the holder
    // and not a snapshot.
    val state = viewModel.stateFlow.collectAsState()
    // Keyed on the flag, the effect restarts each time openAuthorization changes value, cancelling
    // the run before it.
    LaunchedEffect(state.value.openAuthorization) {
        // The callback is wrapped in a lambda, so the coroutine receives a plain function that
        // calls openAuthorization.
        openAuthorizationCoroutine({ openAuthorization() }, state)
    }
    InviteFriendsRewardScreen(state.value, onBackPressed)
}

@Composable
fun InviteFriendsRewardScreen(
    state: InviteFriendsRewardState,
    onBackPressed: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { BackButton(onClick = onBackPressed) },
                backgroundColor = MaterialTheme.colors.surface
            )
        },
        backgroundColor = MaterialTheme.colors.background
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // While loading, only the spinner is composed and none of the content below.
            if (state.isLoading) {
                CircularProgress(modifier = Modifier.align(Alignment.Center))
            } else {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(Dimens.contentPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(painter = painterResource(R.drawable.ic_invite_friends), contentDescription = null)
                    spacerHeight(Dimens.contentPadding)
                    Text(
                        text = stringResource(R.string.invite_friends_header),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h5
                    )
                    spacerHeight(Dimens.titleSpacing)
                    Text(
                        text = stringResource(R.string.invite_friends_body),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                    spacerHeight(Dimens.sectionSpacing)
                    // Continue calls onBackPressed, the same callback as the back arrow.
                    PrimaryButton(
                        text = stringResource(R.string.action_continue),
                        onClick = onBackPressed,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}
