package appstate

import androidx.navigation.NavHostController
import io.book.marketplace.ui.AppScreenViewModel

/** What AppActivity's content is drawn from: the host's ViewModel and its NavController. */
class AppState(
    val viewModel: AppScreenViewModel,
    val navController: NavHostController,
)
