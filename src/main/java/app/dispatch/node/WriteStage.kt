/*
 * Its transform receives a collector of nullable values and returns without writing or emitting
 * anything.
 */
package app.dispatch.node

class WriteStage : Handler2<Any?> {
    override suspend fun transform(collector: Emitter<Any?>) {
    }
}
