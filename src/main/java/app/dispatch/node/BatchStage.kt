/*
 * Its suspending emit accepts any value, including null, and returns without using it.
 */
package app.dispatch.node

class BatchStage : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
