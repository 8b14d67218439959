/*
 * Abstract processor of nullable values; subclasses implement the suspending process step that
 * feeds a sink.
 */
package app.dispatch.node

abstract class StreamProcessor : Processor<Any?> {
    abstract override suspend fun process(collector: Sink<Any?>)
}
