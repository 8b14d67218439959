/*
 * Its suspending emit accepts each value, including null, and returns without keeping a count.
 */
package app.dispatch.node

class CountStage : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
