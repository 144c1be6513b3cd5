/*
 * Maps an empty string to null; whitespace-only strings are kept unchanged.
 */
package app.profile.address

fun String.nullIfEmpty(): String? {
  return if (isEmpty()) null else this
}
