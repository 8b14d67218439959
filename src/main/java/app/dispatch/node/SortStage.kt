/*
 * Its suspending emit takes any nullable value and returns without buffering it for sorting.
 */
package app.dispatch.node

class SortStage : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
