/*
 * Its suspending emit receives any value, null included, and returns without converting it.
 */
package app.dispatch.node

class ConvertStage : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
