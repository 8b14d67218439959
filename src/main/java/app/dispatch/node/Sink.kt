/*
 * Declares the suspend receiver that a Processor emits its values into.
 */
package app.dispatch.node

/** Receives the values a [Processor] produces. */
interface Sink<in T> {
    suspend fun emit(value: T)
}
