/*
 * A Processor<Int> whose process still returns Any? and takes an emitter of any element type.
 */
package app.dispatch.node

class IntHandler : Processor<Int> {
    override suspend fun process(emitter: Emitter<*>): Any? = TODO()
}
