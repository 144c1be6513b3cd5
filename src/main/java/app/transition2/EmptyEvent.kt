/*
 * Sealed base for events that carry no data, under Event2.
 */
package app.transition2

sealed class EmptyEvent : Event2()
