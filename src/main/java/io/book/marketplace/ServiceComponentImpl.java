/*
 * Service-level component that fills the fields of PlaybackService and AppFirebaseMessagingService
 * from the single AppComponent it holds. Each inject reads the providers afresh, and some
 * collaborators, such as SendUserEventUseCase and ReaderTracking, are constructed directly rather
 * than taken from a provider.
 */
package io.book.marketplace;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase;
import io.book.marketplace.service.AppFirebaseMessagingService;
import io.book.marketplace.ui.feature.reader.ReaderTracking;
import io.book.marketplace.ui.feature.reader.audio.service.PlaybackService;
import io.book.marketplace.ui.feature.reader.audio.service.PlaybackServiceInjector;

import core.Logger;

public final class ServiceComponentImpl implements GeneratedComponent, ServiceComponent, PlaybackServiceInjector,
        io.book.marketplace.service.ServiceComponent {

    /**
     * The only source of dependencies here; every inject call reads its providers.
     */
    public final AppComponent component;

    public ServiceComponentImpl(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(PlaybackService service) {
        // Assigned first because the ReaderTracking built at the end reads service.externalScope
        // and service.userEventTracker. Building it before these assignments would hand it nulls.
        service.externalScope = component.getApplicationScopeProvider().get();
        service.repository = component.getUserBooksRepositoryProvider().get();
        // Asks the application scope provider a second time; whether this is the same scope as
        // externalScope depends on that provider.
        service.userEventTracker = new SendUserEventUseCase(component.getApplicationScopeProvider().get(),
                component.getMyProfileRepositoryProvider().get());
        service.audioBookManager = component.getAudioBookManagerProvider().get();
        // Each injected service gets its own ReaderTracking and SendUserEventUseCase instance.
        service.tracking = new ReaderTracking(service.externalScope, service.userEventTracker);
    }

    @Override
    public void inject(AppFirebaseMessagingService appFirebaseMessagingService) {
        appFirebaseMessagingService.externalScope = component.getApplicationScopeProvider().get();
        // Obtained from a factory method on AppComponent rather than from a provider's get.
        appFirebaseMessagingService.updatePushTokenUseCase = component.createNotificationsUseCase();
        // The provider's value is cast to core.Logger, so a provider yielding another type throws
        // ClassCastException here.
        appFirebaseMessagingService.logger = (Logger) component.getLoggerProvider().get();
        appFirebaseMessagingService.customerIORepository = component.getCustomerIORepositoryProvider().get();
    }
}
