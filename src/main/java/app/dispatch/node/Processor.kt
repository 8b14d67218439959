/*
 * Declares a value-producing stage with two overloads, both of which do nothing by default.
 */
package app.dispatch.node

/**
 * A stage that produces values. Implementations override the form they use; the other does
 * nothing.
 */
interface Processor<T> {
    suspend fun process(collector: Sink<T>) {}

    suspend fun process(emitter: Emitter<*>): Any? = null
}
