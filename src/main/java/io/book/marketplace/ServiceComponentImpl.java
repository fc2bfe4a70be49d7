package io.book.marketplace;

import component.GeneratedComponent;

import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase;
import io.book.marketplace.service.AppFirebaseMessagingService;
import io.book.marketplace.service.ServiceComponent;
import io.book.marketplace.ui.feature.reader.ReaderAnalytics;
import io.book.marketplace.ui.feature.reader.audio.service.PlaybackService;
import io.book.marketplace.ui.feature.reader.audio.service.PlaybackServiceInjector;

import core.Logger;

/**
 * Injects Android services from the application-wide AppComponent. Each inject call overwrites
 * every listed field.
 */
public final class ServiceComponentImpl implements GeneratedComponent, ServiceComponent, PlaybackServiceInjector {

    public final AppComponent component;

    public ServiceComponentImpl(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(PlaybackService service) {
        service.externalScope = component.applicationScope.get();
        service.settings = component.settings.get();
        // applicationScope.get() is called separately here, once for externalScope and once for
        // this use case. Both end up on whatever that provider returns.
        service.userEventTracker = new SendUserEventUseCase(component.applicationScope.get(),
                component.userEventRepository.get());
        service.audioBookManager = component.audioBookManager.get();
        // Each injected service gets its own ReaderAnalytics and SendUserEventUseCase instance.
        service.tracking = new ReaderAnalytics(component.createReaderAnalyticsParams());
    }

    @Override
    public void inject(AppFirebaseMessagingService appFirebaseMessagingService) {
        appFirebaseMessagingService.externalScope = component.applicationScope.get();
        appFirebaseMessagingService.updatePushTokenUseCase = component.createNotificationsUseCase();
        appFirebaseMessagingService.logger = (Logger) component.appDispatchersOwner.get();
        appFirebaseMessagingService.customerIORepository = component.customerIORepository.get();
    }
}
