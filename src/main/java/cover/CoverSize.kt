package cover

/**
 * Size class of a book cover in grids.
 */
enum class CoverSize {
    SMALL,
    MEDIUM,
    LARGE,
}
