package io.book.marketplace.ui.navigation

// Reference to the controller's navigateUp, with its result dropped.
class NavigateUpSelectLanguageHandler(navController: Any?) :
    () -> Unit {
    private val receiver: Any? = navController

    /**
     * receiver is the constructor's navController; the cast throws otherwise.
     */
    override fun invoke() {
        (receiver as androidx.navigation.NavHostController).navigateUp()
    }
}
