/*
 * Hands Hilt a ServiceComponent. service ignores the service it is given and returns this builder,
 * and each build call makes a new ServiceComponentImpl from appComponent alone.
 */
package components

import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import io.book.marketplace.AppComponent
import io.book.marketplace.ServiceComponentImpl

/** Builds the component that injects the app's services (playback, messaging). */
class ViewComponentBuilder(val appComponent: AppComponent) : ServiceComponentBuilder {
    override fun service(service: Service): ServiceComponentBuilder = this

    override fun build(): ServiceComponent = ServiceComponentImpl(appComponent)
}
