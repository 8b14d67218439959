/*
 * Its suspending emit takes any value, null included, and returns without testing it.
 */
package app.dispatch.node

class FilterStage : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
