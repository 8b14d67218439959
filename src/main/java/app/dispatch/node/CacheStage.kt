/*
 * Its suspending emit takes any nullable value and returns without storing or forwarding it.
 */
package app.dispatch.node

class CacheStage : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
