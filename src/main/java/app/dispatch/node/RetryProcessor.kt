/*
 * Abstract processor of nullable values with a lateinit two-argument role function and delegate
 * processors, both set before reading.
 */
package app.dispatch.node

abstract class RetryProcessor : Processor<Any?> {
    lateinit var role: Function2<*, *, *>

    lateinit var delegate: Array<Processor<*>>

    abstract override suspend fun process(collector: Sink<Any?>)
}
