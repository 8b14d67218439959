/*
 * A Processor<Any?> with a Cache and a processor array, both lateinit, so each must be assigned
 * before it is read.
 */
package app.dispatch.node

import envelope.viewclickhelper.transform.Cache

class CacheHandler : Processor<Any?> {
    lateinit var cache: Cache
    lateinit var processors: Array<Processor<Any?>>

    override suspend fun process(emitter: Emitter<*>): Any? = TODO()
}
