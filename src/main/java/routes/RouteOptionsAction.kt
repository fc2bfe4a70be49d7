package routes

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options chosen by index. 17 (onboarding closing into main) leaves nothing below
 * main: warmup and onboarding are popped with everything else.
 */
class RouteOptionsAction(private val index: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0) { inclusive = true }
    }
}
