/*
 * Its suspending emit accepts any nullable value and returns without inspecting or passing it on.
 */
package app.dispatch.node

class PeekStage : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
