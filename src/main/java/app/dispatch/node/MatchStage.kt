/*
 * A Handler2 with a combine function and nested branch handlers, both starting null; its transform
 * returns without emitting any value.
 */
package app.dispatch.node

import core.platform.functions.CombineFunction

class MatchStage : Handler2<Any?> {
    /** Combines the values of [branches]. */
    @JvmField
    var combiner: CombineFunction? = null

    @JvmField
    var branches: Array<Handler2<*>>? = null

    override suspend fun transform(collector: Emitter<Any?>) {
    }
}
