package io.book.marketplace.data.feature.onboarding.mapper;

public class GenderMapperImpl extends GenderMapper {
}
