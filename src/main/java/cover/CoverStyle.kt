package cover

/**
 * How a book cover is framed: Small drops the shadow for thumbnails in rows and lists.
 */
enum class CoverStyle {
    Small,
    Default,
}
