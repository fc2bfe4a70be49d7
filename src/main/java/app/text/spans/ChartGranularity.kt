/*
 * Pairs each chart granularity with an integer divider: weekly 7, monthly 4.
 */
package app.text.spans

enum class ChartGranularity(val divider: Int) {
    WEEKLY(7),
    MONTHLY(4)
}
