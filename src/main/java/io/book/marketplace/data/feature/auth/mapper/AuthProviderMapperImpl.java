/*
 * Subclass of AuthProviderMapper with no members; every mapping comes from the parent.
 */
package io.book.marketplace.data.feature.auth.mapper;

public class AuthProviderMapperImpl extends AuthProviderMapper {
}
