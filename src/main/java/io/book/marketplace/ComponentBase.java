package io.book.marketplace;

import component.GeneratedComponent;

import io.book.marketplace.ui.ActivityComponent;
import io.book.marketplace.ui.feature.start.StartActivityComponent;

import app.settings.SettingsProvider;

import viewmodel.ViewModelBuilderEntryPoint;
import viewmodel.ViewModelFactoryEntryPoint;

/**
 * Gathers every entry point an activity-level component must serve. It has no body, so a concrete
 * subclass such as ActivityComponentImpl must implement each interface method.
 */
public abstract class ComponentBase
 implements ViewModelFactoryEntryPoint, ViewModelBuilderEntryPoint, GeneratedComponent, SettingsProvider,
        ActivityComponent, StartActivityComponent
{

}
