/*
 * Kinds of Engage publishing a worker can run, passed by name.
 */
package io.book.marketplace.appengage

enum class AppEngageAction {
    PUBLISH_RECOMMENDATION,
    PUBLISH_FEATURED,
    PUBLISH_CONTINUATION,
    PUBLISH_ALL_CLUSTERS,
}
