/*
 * Lists the kinds of push event that a Push record can report.
 */
package app.push.metrics

enum class PushMetric {
    Delivered,
    Opened,
    Converted,
    Clicked
}
