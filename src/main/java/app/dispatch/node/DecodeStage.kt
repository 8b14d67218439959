/*
 * A Handler2 that holds a merge function and a set of nested handlers; its transform returns
 * without emitting anything to collector.
 */
package app.dispatch.node

import core.platform.functions.MergeFunction

class DecodeStage : Handler2<Any?> {
    /** Combines the values of [handlers]. */
    @JvmField
    var combiner: MergeFunction? = null

    @JvmField
    var handlers: Array<Handler2<*>>? = null

    override suspend fun transform(collector: Emitter<Any?>) {
    }
}
