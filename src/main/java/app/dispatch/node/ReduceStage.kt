/*
 * Its transform accepts a collector and returns without folding values or emitting a result.
 */
package app.dispatch.node

class ReduceStage : Handler2<Any?> {
    override suspend fun transform(collector: Emitter<Any?>) {
    }
}
