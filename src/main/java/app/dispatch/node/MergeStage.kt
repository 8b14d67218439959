/*
 * Its transform takes a collector of nullable values and returns without emitting to it.
 */
package app.dispatch.node

class MergeStage : Handler2<Any?> {
    override suspend fun transform(collector: Emitter<Any?>) {
    }
}
