/*
 * Its transform suspends on a collector but returns without emitting any value to it.
 */
package app.dispatch.node

class FlattenStage : Handler2<Any?> {
    override suspend fun transform(collector: Emitter<Any?>) {
    }
}
