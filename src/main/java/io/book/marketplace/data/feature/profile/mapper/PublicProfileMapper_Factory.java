/*
 * Provider that builds a new PublicProfileMapper on each get call, pulling a UserIdMapper, a
 * ProfileStatisticMapper and a BookSimpleMapper from the providers given at construction. The
 * static create wraps the constructor. newInstance builds a mapper directly from ready
 * dependencies, without any provider.
 */
package io.book.marketplace.data.feature.profile.mapper;

import io.book.marketplace.data.common.mapper.ProfileStatisticMapper;
import io.book.marketplace.data.common.mapper.UserIdMapper;
import io.book.marketplace.data.feature.book.mapper.BookSimpleMapper;

import providers.Provider;

public final class PublicProfileMapper_Factory implements Provider {
    private final Provider<UserIdMapper> userIdMapperProvider;
    private final Provider<ProfileStatisticMapper> profileStatisticMapperProvider;
    private final Provider<BookSimpleMapper> bookSimpleMapperProvider;

    /**
     * Only stores the providers; none of them is asked for a value until get is called.
     */
    public PublicProfileMapper_Factory(final Provider<UserIdMapper> userIdMapperProvider, final Provider<ProfileStatisticMapper> profileStatisticMapperProvider, final Provider<BookSimpleMapper> bookSimpleMapperProvider) {
        this.userIdMapperProvider = userIdMapperProvider;
        this.profileStatisticMapperProvider = profileStatisticMapperProvider;
        this.bookSimpleMapperProvider = bookSimpleMapperProvider;
    }

    public static PublicProfileMapper_Factory create(final Provider<UserIdMapper> userIdMapperProvider, final Provider<ProfileStatisticMapper> profileStatisticMapperProvider, final Provider<BookSimpleMapper> bookSimpleMapperProvider) {
        return new PublicProfileMapper_Factory( userIdMapperProvider, profileStatisticMapperProvider, bookSimpleMapperProvider );
    }

    public static PublicProfileMapper newInstance(final UserIdMapper userIdMapper, final ProfileStatisticMapper profileStatisticMapper, final BookSimpleMapper bookSimpleMapper) {
        return new PublicProfileMapper( userIdMapper, profileStatisticMapper, bookSimpleMapper );
    }

    @Override
    public PublicProfileMapper get() {
        // Each call asks all three providers afresh, so whether dependencies are shared between
        // mappers depends on those providers.
        return newInstance( userIdMapperProvider.get(), profileStatisticMapperProvider.get(), bookSimpleMapperProvider.get() );
    }
}
