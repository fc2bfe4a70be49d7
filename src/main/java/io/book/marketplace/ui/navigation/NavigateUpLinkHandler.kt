package io.book.marketplace.ui.navigation

// Reference to the controller's navigateUp, with its result dropped.
class NavigateUpLinkHandler(navController: Any?) :
    kotlin.jvm.internal.a_2(0, navController, app.callbacks2.Q_2::class.java, "navigateUp", "navigateUp()Z", 8),
    () -> Unit {
    /**
     * receiver is the constructor's navController; the cast throws otherwise.
     */
    override fun invoke() {
        (receiver as app.callbacks2.Q_2).f()
    }
}
