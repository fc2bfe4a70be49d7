/*
 * Pairs one push metric with the delivery id and device token it applies to.
 */
package app.push.metrics

data class Push(
    val metric: PushMetric,
    val deliveryId: String,
    val deviceToken: String,
)
