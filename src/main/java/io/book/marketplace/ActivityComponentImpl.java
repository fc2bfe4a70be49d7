package io.book.marketplace;

import android.content.Context;

import com.google.common.collect.ImmutableMap;

import io.book.marketplace.manager.PushNotificationsManager;
import io.book.marketplace.ui.AppActivity;
import io.book.marketplace.utils.ui.StringResources;

import providers.ClassKeyMap;

import viewmodel.ViewModelFactoryParams;

import views.ViewProvider;

/**
 * Activity-level component that reads its dependencies from the shared AppComponent and
 * SingletonComponentImpl passed in.
 */
public final class ActivityComponentImpl extends ComponentBase {

    public final AppComponent appComponent;
    public final SingletonComponentImpl singletonComponent;

    public ActivityComponentImpl(AppComponent ac, SingletonComponentImpl sc) {
        this.appComponent = ac;
        this.singletonComponent = sc;
    }

    @Override
    public ViewModelFactoryParams newViewModelComponentBuilder() {
        // A fresh map and a fresh ComponentInstance are built on every call. Nothing is cached
        // between builders.
        return new ViewModelFactoryParams(buildViewModelMap(), new ComponentInstance(appComponent, singletonComponent));
    }

    @Override
    public void inject(AppActivity activity) {
        PushNotificationsManager pushNotificationsManager = appComponent.pushNotificationsManager.get();
        activity.screenSizeRepository = appComponent.screenSizeRepository.get();
        activity.appActivityLifecycle = appComponent.appActivityLifecycle.get();

        // A new StringResources is made per injected activity, bound to the application context
        // rather than to the activity.
        activity.appTextCreator = new StringResources((Context) appComponent.appContext.context);
    }

    @Override
    public ClassKeyMap buildViewModelMap() {
        // Keys are fully qualified class names and every value is TRUE, so membership is all that
        // matters. The 60 passed as expected size equals the 60 entries below. Adding an entry
        // without raising it only loses the presizing.
        return new ClassKeyMap<>(ImmutableMap.builderWithExpectedSize(60)
            .put("io.book.marketplace.ui.feature.accountblock.k", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.reader.adultcontent.f", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.appIcons.s", Boolean.TRUE)
            .put("io.book.marketplace.ui.k", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.authorization.G", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.authorprofile.m", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.batchunlock.q", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.bookdetails.Z", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.bookreport.f", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.bookreview.review.v", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.comments.comments.t", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.contactsupport.h", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.debuginfo.m", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.discover.r", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.donation.F", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.editlibrary.p", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.editprofile.o", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.library.tabs.finished.q", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.giftslevels.n", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.gifts.P", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.inbox.r", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.invitefriends.additionscreen.f", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.invitefriends.q", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.library.n", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.main.G", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.myprofile.r", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.discover.standardtab.l", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.onboarding.s", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.reader.paywall.u", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.publicprofile.h", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.pushrequest.h", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.discover.rankfilter.k", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.discover.ranktab.x", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.ratebook.g", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.reader.settings.o", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.reader.h0", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.library.tabs.reading.y", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.reader.recommendedbook.h", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.onboarding.steps.novels.k", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.reader.removedbook.g", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.replenishment.s", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.comments.report.l", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.authorization.email.resetpassword.l", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.search.r", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.discover.section.e", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.selectlanguage.e", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.settings.s", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.authorization.signupwelcome.r", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.specialoffer.o", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.authorization.L", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.start.n", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.subscription.n", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.tagbooks.c", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.comments.thread.M", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.discover.standardtab.g0", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.toptrending.c", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.transactionhitory.i", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.library.tabs.viewed.r", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.warmup.f", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.weeklyreaders.G", Boolean.TRUE)
            .a());
    }

    @Override
    public ViewProvider getViewComponentBuilder() {
        // Delegates to AppComponent's provider, so caching follows that provider, not this
        // component.
        return appComponent.viewProvider.get();
    }

    @Override
    public ComponentInstance createComponentInstance() {
        // Takes the same two references as newViewModelComponentBuilder and builds a new instance
        // per call.
        return new ComponentInstance(appComponent, singletonComponent);
    }
}
