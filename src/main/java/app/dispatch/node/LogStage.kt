/*
 * Its suspending emit receives any value, including null, and returns without writing it out.
 */
package app.dispatch.node

class LogStage : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
