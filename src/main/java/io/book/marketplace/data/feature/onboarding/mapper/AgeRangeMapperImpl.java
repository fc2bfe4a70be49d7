package io.book.marketplace.data.feature.onboarding.mapper;

public class AgeRangeMapperImpl extends AgeRangeMapper {
}
