/*
 * Runs the app's public entry points under Robolectric. Packages are installed through the shadow
 * package manager, so the app-list, install and scan checks each see a controlled set of apps.
 */
package app

import android.app.AppOpsManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.Resources
import app.clean.util.guide.checkAllFilesAccess
import app.clean.util.guide.dp2px
import app.clean.util.guide.getApkIcon
import app.clean.util.guide.getAppList
import app.clean.util.guide.isWeChatInstalled
import app.clean.util.guide.randomInt
import app.data.repository.Repository
import app.data.repository.source.DataSource
import app.dispatch.node.ProcessorFactory
import app.dispatch.node.Sink
import app.scan.engine.model.ScanManager
import com.etds.vnnb.RepositoryViewModel
import com.main.ui.MainActivity
import com.sec.engine.SecureGuardian
import com.yl.clean.spirit.initSdk
import com.yl.clean.spirit.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.ServiceProviderLoader

@RunWith(RobolectricTestRunner::class)
class PublicCallsTest {
    @Test
    fun diGivesNewViewModelsOverOneRepositoryAndDataSource() {
        // initSdk starts Koin. Repeated gets must give new view models, while the Repository and
        // DataSource stay shared.
        initSdk()
        val koin = GlobalContext.get()
        val a = koin.get<RepositoryViewModel>()
        val b = koin.get<RepositoryViewModel>()
        assertNotSame(a, b)
        assertSame(a.repository, b.repository)
        assertSame(koin.get<Repository>(), a.repository)
        assertSame(koin.get<DataSource>(), a.repository.dataSource)
    }

    @Test
    fun wrapRunsItsBlockOnTheGivenSink() = runBlocking {
        val got = mutableListOf<Int>()
        // The block's emits must reach the sink, in order.
        ProcessorFactory.wrap<Int> { emit(1); emit(2) }.process(object : Sink<Int> {
            override suspend fun emit(value: Int) { got.add(value) }
        })
        assertEquals(listOf(1, 2), got)
    }

    /**
     * Installs a package whose flags can mark it as a system app.
     */
    private fun install(pkg: String, flags: Int = 0) = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        .installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; this.flags = flags }
        })

    @Test
    fun appListKeepsUserAppsUpToTheLimitAndFallsBackWhenNone() {
        val activity = launch(MainActivity::class.java)
        // With no user apps installed, the four fallback names come back.
        assertEquals(setOf("微信", "抖音", "支付宝", "钉钉"), getAppList(activity).map { it.name }.toSet())
        // This package and the system-flagged one must both be left out of the list.
        install("com.cmic.mmnes")
        install("com.android.system.thing", ApplicationInfo.FLAG_SYSTEM)
        listOf("com.a", "com.b", "com.c").forEach { install(it) }
        assertEquals(setOf("com.a", "com.b", "com.c"), getAppList(activity).map { it.packageName }.toSet())
        // The second argument caps the list, here cutting three apps down to two.
        assertEquals(2, getAppList(activity, 2).size)
    }

    @Test
    fun deviceHelpers() {
        val context = RuntimeEnvironment.getApplication()
        // Returns false until the package com.tencent.mm is installed.
        assertFalse(isWeChatInstalled(context))
        install("com.tencent.mm")
        assertTrue(isWeChatInstalled(context))
        // A path with no APK at it gives a null icon.
        assertNull(getApkIcon(context, "/nonexistent.apk"))
        // dp2px truncates value times density: 10 at density 1.5 gives 15.
        assertEquals((10 * Resources.getSystem().displayMetrics.density).toInt(), 10.dp2px)
        repeat(50) { assertTrue(randomInt(3, 5) in 3..5) }
        var ran = false
        // Adds an external storage directory before the all-files checks run.
        ShadowEnvironment.addExternalDir("sdcard")
        val appOps = shadowOf(context.getSystemService(AppOpsManager::class.java))
        // With the all-files app-op refused, the callback must not run and the refusal toast must
        // appear.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ERRORED)
        checkAllFilesAccess { ran = true }
        assertFalse(ran)
        assertEquals("无法使用文件权限", ShadowToast.getTextOfLatestToast())
        // Once the app-op is allowed, the callback runs.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ALLOWED)
        checkAllFilesAccess { ran = true }
        assertTrue(ran)
    }

    @Test
    fun scanSavesBlocklistedAppsButNotItsOwnAndAnEmptyScanClearsThem() {
        initSdk()
        install("com.bad.one")
        // The blocklist also names com.yl.clean.spirit, which must not appear among the saved
        // results.
        SecureGuardian.blocklist += listOf("com.bad.one", "com.yl.clean.spirit")
        // The finally block empties the shared blocklist, so other tests start without these
        // entries.
        try {
            ScanManager.scanInstalledApps()
            assertEquals(listOf("com.bad.one"), ScanManager.loadSavedResults().map { it.packageName })
            SecureGuardian.blocklist.clear()
            // Rescanning with an empty blocklist must leave no saved results.
            ScanManager.scanInstalledApps()
            assertTrue(ScanManager.loadSavedResults().isEmpty())
            assertEquals(0, ScanManager.checkEngineUpdate())
        } finally {
            SecureGuardian.blocklist.clear()
        }
    }

    /**
     * The first main-dispatcher factory and the first exception handler must both be the Android
     * implementations.
     */
    @Test
    fun serviceProviderLoaderHandsOutTheAndroidImplementations() {
        assertEquals("AndroidDispatcherFactory", ServiceProviderLoader.loadMainDispatcherFactories().next()!!.javaClass.simpleName)
        assertEquals("AndroidExceptionPreHandler", ServiceProviderLoader.loadExceptionHandlers().next()!!.javaClass.simpleName)
    }
}
