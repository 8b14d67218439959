/*
 * Abstract processor of nullable values; concrete subclasses supply the suspending process call.
 */
package app.dispatch.node

abstract class RelayProcessor : Processor<Any?> {
    abstract override suspend fun process(collector: Sink<Any?>)
}
