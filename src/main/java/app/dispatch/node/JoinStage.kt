/*
 * A Handler2 holding a combine function and nested handlers, both null until assigned; its
 * transform returns without emitting anything.
 */
package app.dispatch.node

import core.platform.functions.CombineFunction

class JoinStage : Handler2<Any?> {
    /** Combines the values of [handlers]. */
    @JvmField
    var combiner: CombineFunction? = null

    @JvmField
    var handlers: Array<Handler2<*>>? = null

    override suspend fun transform(collector: Emitter<Any?>) {
    }
}
