package builders;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import io.book.marketplace.ActivityComponentImpl;
import io.book.marketplace.AppComponent;
import io.book.marketplace.SingletonComponentImpl;

/**
 * Builds the activity component under one activity-retained component. The activity itself is not
 * kept: ActivityComponentImpl reads only the two parent components.
 */
public final class RetainedComponentBuilder implements ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final SingletonComponentImpl singletonComponent;

    public RetainedComponentBuilder(AppComponent appComponent, SingletonComponentImpl singletonComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ActivityComponentImpl(appComponent, singletonComponent);
    }
}
