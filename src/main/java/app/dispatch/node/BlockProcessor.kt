/*
 * Turns a suspend block whose receiver is a Sink into a Processor.
 */
package app.dispatch.node

/** Runs the wrapped block on the sink it is given. */
class BlockProcessor<T>(private val block: suspend Sink<T>.() -> Unit) : Processor<T> {
    override suspend fun process(collector: Sink<T>) = collector.block()
}
