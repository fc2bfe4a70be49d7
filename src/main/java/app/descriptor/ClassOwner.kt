/*
 * Descriptor contract exposing a non-null module value for its owner.
 */
package app.descriptor

import ya.G_2

interface ClassOwner : Descriptor {
  val module: G_2
}
