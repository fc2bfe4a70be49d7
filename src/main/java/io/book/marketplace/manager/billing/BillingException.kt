/*
 * Unchecked exception that carries a numeric billing error code for callers.
 */
package io.book.marketplace.manager.billing

class BillingException(val billingErrorCode: Int) : RuntimeException()
