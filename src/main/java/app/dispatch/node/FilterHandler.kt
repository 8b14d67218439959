/*
 * A Processor<Any?> whose suspending process takes an emitter of any element type.
 */
package app.dispatch.node

class FilterHandler : Processor<Any?> {
    override suspend fun process(emitter: Emitter<*>): Any? = TODO()
}
