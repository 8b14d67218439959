/*
 * Abstract sink for nullable values; subclasses implement the suspending emit that receives each
 * value.
 */
package app.dispatch.node

abstract class RetrySink : Sink<Any?> {
    abstract override suspend fun emit(value: Any?)
}
