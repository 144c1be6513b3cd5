/*
 * Sealed root of bus events, made Serializable for Java serialization.
 */
package app.transition2

import java.io.Serializable

sealed class Event2: Serializable
