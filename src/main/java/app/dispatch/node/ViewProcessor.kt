/*
 * Abstract processor of nullable values; concrete subclasses supply the suspending process call
 * into a sink.
 */
package app.dispatch.node

abstract class ViewProcessor : Processor<Any?> {
    abstract override suspend fun process(collector: Sink<Any?>)
}
