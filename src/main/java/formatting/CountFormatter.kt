package formatting

/** The count formatting of [NumberFormatter], under the name some screens use. */
typealias CountFormatter = NumberFormatter
