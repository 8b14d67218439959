/*
 * Declares a stage that writes its values into an Emitter.
 */
package app.dispatch.node

/** A stage that writes its values into the given collector. */
interface Handler2<T> {
    suspend fun transform(collector: Emitter<T>)
}
