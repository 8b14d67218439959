/*
 * Suspending sink for values; `in` lets an Emitter<Any?> serve where an Emitter<String> is
 * expected.
 */
package app.dispatch.node

interface Emitter<in T> {
    suspend fun emit(value: T)
}
