package app

import app.data.repository.Repository
import app.data.repository.source.DataSource
import app.dispatch.node.ProcessorFactory
import app.dispatch.node.Sink
import com.etds.vnnb.QWASDDCO
import com.yl.clean.spirit.initSdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PublicCallsTest {
    @Test
    fun diGivesNewViewModelsOverOneRepositoryAndDataSource() {
        initSdk()
        val koin = GlobalContext.get()
        val a = koin.get<QWASDDCO>()
        val b = koin.get<QWASDDCO>()
        assertNotSame(a, b)
        assertSame(a.repository, b.repository)
        assertSame(koin.get<Repository>(), a.repository)
        assertSame(koin.get<DataSource>(), a.repository.dataSource)
    }

    @Test
    fun wrapRunsItsBlockOnTheGivenSink() = runBlocking {
        val got = mutableListOf<Int>()
        ProcessorFactory.wrap<Int> { emit(1); emit(2) }.process(object : Sink<Int> {
            override suspend fun emit(value: Int) { got.add(value) }
        })
        assertEquals(listOf(1, 2), got)
    }
}
