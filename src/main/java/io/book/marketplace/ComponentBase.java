/*
 * Declares no members. It collects the activity-level entry points, covering Hilt's
 * ActivityComponent and the app's own ActivityComponent and StartActivityComponent, plus ViewModel
 * factory and view-builder access, which ActivityComponentImpl implements.
 */
package io.book.marketplace;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import io.book.marketplace.ui.ActivityComponent;
import io.book.marketplace.ui.feature.start.StartActivityComponent;

public abstract class ComponentBase
 implements DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        GeneratedComponent, ViewComponentManager.ViewComponentBuilderEntryPoint,
        dagger.hilt.android.components.ActivityComponent, ActivityComponent, StartActivityComponent
{

}
