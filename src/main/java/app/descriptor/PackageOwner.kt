/*
 * Type owner exposing a non-null package; backticks are needed because package is a keyword.
 */
package app.descriptor

import ya.G_2

interface PackageOwner : TypeOwner {
  val `package`: G_2
}
