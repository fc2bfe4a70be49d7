package io.book.marketplace.data.feature.onboarding.mapper;

public class MediaSourceMapperImpl extends MediaSourceMapper {
}
