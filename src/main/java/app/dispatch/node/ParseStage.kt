/*
 * Its transform receives a collector and returns without parsing input or emitting any value.
 */
package app.dispatch.node

class ParseStage : Handler2<Any?> {
    override suspend fun transform(collector: Emitter<Any?>) {
    }
}
