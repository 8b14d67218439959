/*
 * A Processor<Any?> with a Joiner and a processor array, both lateinit, so each must be assigned
 * before it is read.
 */
package app.dispatch.node

import envelope.viewclickhelper.transform.Joiner

class CompositeHandler : Processor<Any?> {
    lateinit var joiner: Joiner
    lateinit var processors: Array<Processor<Any?>>

    override suspend fun process(emitter: Emitter<*>): Any? = TODO()
}
