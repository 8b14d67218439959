/*
 * Abstract sink for nullable values; subclasses implement the suspending emit that takes each
 * value.
 */
package app.dispatch.node

abstract class TimerSink : Sink<Any?> {
    abstract override suspend fun emit(value: Any?)
}
