/*
 * Abstract processor of nullable values; subclasses define how process pushes values into the
 * sink.
 */
package app.dispatch.node

abstract class FileProcessor : Processor<Any?> {
    abstract override suspend fun process(collector: Sink<Any?>)
}
