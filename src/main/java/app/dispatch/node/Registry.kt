/*
 * An Emitter whose suspending emit accepts any nullable value and returns without recording it.
 */
package app.dispatch.node

class Registry : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
