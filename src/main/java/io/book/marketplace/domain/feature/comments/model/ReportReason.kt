/*
 * Lists the reasons a report can give, each paired with an internalId string.
 */
package io.book.marketplace.domain.feature.comments.model

enum class ReportReason(val internalId: String) {

  SPAM("spam"),
  SPOILER("spoiler"),
  EXPLICIT_MATERIAL("explicit-material"),
  HATE("hate"),
  HARASSMENT("harassment"),
  OFF_TOPIC("off-topic")

}
