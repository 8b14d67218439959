/*
 * Abstract sink for nullable values; concrete subclasses decide what the suspending emit does.
 */
package app.dispatch.node

abstract class SocketSink : Sink<Any?> {
    abstract override suspend fun emit(value: Any?)
}
