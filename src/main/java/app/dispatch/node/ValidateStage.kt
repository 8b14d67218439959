/*
 * Its transform takes a collector and returns without checking input or emitting any value.
 */
package app.dispatch.node

class ValidateStage : Handler2<Any?> {
    override suspend fun transform(collector: Emitter<Any?>) {
    }
}
