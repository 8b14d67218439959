/*
 * Its suspending emit takes any value, null included, and returns without reading further.
 */
package app.dispatch.node

class ReadStage : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
