package io.book.marketplace.ui.navigation

// Reference to the controller's navigateUp, with its result dropped.
class NavigateUpStackHandler(navController: Any?) :
    kotlin.jvm.internal.AdaptedFunctionReference(0, navController, androidx.navigation.NavHostController::class.java, "navigateUp", "navigateUp()Z", 8),
    () -> Unit {
    /**
     * receiver is the constructor's navController; the cast throws otherwise.
     */
    override fun invoke() {
        (receiver as androidx.navigation.NavHostController).navigateUp()
    }
}
