/*
 * Its suspending emit accepts any value, including null, and returns without buffering it for
 * reversal.
 */
package app.dispatch.node

class ReverseStage : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
