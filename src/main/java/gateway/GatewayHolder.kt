package gateway

import android.app.Application
import android.content.Context
import dagger.hilt.android.internal.Contexts

/** The application module: finds the Application behind a context, as Hilt's Contexts does. */
class GatewayHolder {
    companion object {
        @JvmStatic
        fun provideApplication(context: Context): Application = Contexts.getApplication(context)
    }
}
