/*
 * A Processor<Any?> with a Link and a processor array, both lateinit, so each must be assigned
 * before it is read.
 */
package app.dispatch.node

import envelope.viewclickhelper.transform.Link

class RouteHandler : Processor<Any?> {
    lateinit var first: Link
    lateinit var processors: Array<Processor<Any?>>

    override suspend fun process(emitter: Emitter<*>): Any? = TODO()
}
