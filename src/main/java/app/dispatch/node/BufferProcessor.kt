/*
 * Abstract processor of nullable values whose lateinit role and delegate must be assigned before
 * being read.
 */
package app.dispatch.node

abstract class BufferProcessor : Processor<Any?> {
    lateinit var role: Function<*>

    lateinit var delegate: Array<Processor<*>>

    abstract override suspend fun process(collector: Sink<Any?>)
}
