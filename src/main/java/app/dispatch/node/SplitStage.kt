/*
 * Its transform receives a collector and returns without splitting input or emitting any parts.
 */
package app.dispatch.node

class SplitStage : Handler2<Any?> {
    override suspend fun transform(collector: Emitter<Any?>) {
    }
}
