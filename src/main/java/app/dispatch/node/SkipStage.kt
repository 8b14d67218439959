/*
 * Its suspending emit receives every value, null included, and returns without forwarding any of
 * them.
 */
package app.dispatch.node

class SkipStage : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
