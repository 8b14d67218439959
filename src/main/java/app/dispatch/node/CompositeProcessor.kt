/*
 * Abstract processor of nullable values whose lateinit role and delegate array must be set before
 * any read.
 */
package app.dispatch.node

abstract class CompositeProcessor : Processor<Any?> {
    lateinit var role: Function<*>

    lateinit var delegate: Array<Processor<*>>

    abstract override suspend fun process(collector: Sink<Any?>)
}
