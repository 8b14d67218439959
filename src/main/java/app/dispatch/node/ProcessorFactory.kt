package app.dispatch.node

/**
 * Factory for creating processors from suspend lambdas.
 */
object ProcessorFactory {
    @JvmStatic
    fun <T> wrap(block: suspend Sink<T>.() -> Unit): Processor<T> = BlockProcessor(block)
}
