/*
 * An Emitter<Any?> whose suspending emit accepts any value, including null.
 */
package app.dispatch.node

class ReverseEmitter : Emitter<Any?> {
    override suspend fun emit(value: Any?): Unit = TODO()
}
