/*
 * Fixes seven genres, each carrying a constant string id read through its id property.
 */
package io.book.marketplace.domain.feature.book.model

enum class StaticGenre(val id: String) {
    ROMANCE("GNEBUuYAA5D8KenNAZw5"),
    FANTASY("mNCbANcFEcxUdNeAm00K"),
    TEEN("pp63nXZ3ybdydGAXjBFg"),
    PARANORMAL("tCiGXTvXOHxFk2ucMK3e"),
    WEREWOLF("7k62zx8KAt9Zq51cvPWY"),
    BILLIONAIRE_CEO("dxQQ2XRSY0O2Jt2R0V4q"),
    LGBTQ("S0jeJs0qy5rTsKeqriPX")
}
