/*
 * Its suspending emit accepts any nullable value and returns without assigning it to a group.
 */
package app.dispatch.node

class GroupStage : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
