package app.dispatch.node

/**
 * Processor that handles Long values.
 */
abstract class LongProcessor : Processor<Long> {
    /**
     * Sink<Long> is non-nullable, so null can never be emitted through it.
     */
    abstract override suspend fun process(collector: Sink<Long>)
}
