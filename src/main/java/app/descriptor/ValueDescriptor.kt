/*
 * Descriptor contract whose only member returns a non-null source value.
 */
package app.descriptor

import ya.g_2

interface ValueDescriptor : Descriptor {
  fun getSource(): g_2
}
