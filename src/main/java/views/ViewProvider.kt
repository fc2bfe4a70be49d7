package views

import android.view.View
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder

/** The view component builder of an activity. No view of the app is injected, so it holds nothing. */
class ViewProvider : ViewComponentBuilder {
    override fun view(view: View): ViewComponentBuilder = this

    override fun build(): ViewComponent = object : ViewComponent {}
}
