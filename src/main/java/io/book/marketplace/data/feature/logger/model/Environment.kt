/*
 * Two environments, each paired with a fixed lowercase string held in internalId.
 */
package io.book.marketplace.data.feature.logger.model

enum class Environment(val internalId: String) {
    STAGE("stage"),
    PROD("prod")
}
