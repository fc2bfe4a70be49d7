/*
 * Type owner contract whose single type accessor may return null.
 */
package app.descriptor

import pa.l_2

interface ArrayTypeOwner : TypeOwner {
  fun getType(): l_2?
}
