package components

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import io.book.marketplace.AppComponent
import io.book.marketplace.SingletonComponentImpl

/**
 * Builds the activity-retained component (SingletonComponentImpl), whose ViewModel outlives
 * configuration changes; the activities' ViewModels hang below it.
 */
class ViewModelComponentBuilder(val appComponent: AppComponent) : ActivityRetainedComponentBuilder {
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

    override fun build(): ActivityRetainedComponent = SingletonComponentImpl(appComponent)
}
