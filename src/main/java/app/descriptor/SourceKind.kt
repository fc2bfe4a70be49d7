/*
 * Two-value enum that tells source declarations apart from binary ones.
 */
package app.descriptor

enum class SourceKind {
  SOURCE,
  BINARY,
}
