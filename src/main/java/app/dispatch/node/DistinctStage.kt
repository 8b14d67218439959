/*
 * Its suspending emit accepts any nullable value and returns without comparing it to earlier
 * values.
 */
package app.dispatch.node

class DistinctStage : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
