/*
 * Declares no members. It combines the activity-component-builder and retained-lifecycle entry
 * points with ActivityRetainedComponent, which SingletonComponentImpl implements by returning
 * builders and its lifecycle.
 */
package io.book.marketplace;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase
 implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityRetainedComponent,
        GeneratedComponent
{

}
