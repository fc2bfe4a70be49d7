/*
 * Singleton passed or returned where a use case needs no value.
 */
package io.book.marketplace.domain.base

object NoParam
