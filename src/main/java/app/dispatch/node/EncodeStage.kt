/*
 * Its Int-typed transform returns without sending any value to the given collector.
 */
package app.dispatch.node

class EncodeStage : Handler2<Int> {
    override suspend fun transform(collector: Emitter<Int>) {
    }
}
