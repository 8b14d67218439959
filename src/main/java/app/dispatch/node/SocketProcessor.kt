/*
 * Abstract processor of nullable values with a lateinit two-argument endpoint function and
 * delegate processors, both set before reading.
 */
package app.dispatch.node

abstract class SocketProcessor : Processor<Any?> {
    lateinit var endpoint: Function2<*, *, *>

    lateinit var delegate: Array<Processor<*>>

    abstract override suspend fun process(collector: Sink<Any?>)
}
