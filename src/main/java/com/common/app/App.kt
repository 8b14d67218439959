/*
 * Holds the application context for the whole process and starts the SDKs that need consent. They
 * start at launch if consent was stored on an earlier launch, or later through initSdk.
 */
package com.common.app

import android.app.Application
import android.content.Context
import app.data.prefs.AgreementStore
import app.di.modules
import app.scan.engine.model.ScanManager
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before anything else runs, because getContext throws until appContext is set.
        appContext = this
        // Consent given on an earlier launch: start the SDKs without asking again.
        if (AgreementStore.isAgreed()) {
            initSdk()
        }
    }

    /**
     * Starts what needs the user's consent. Koin is global to the process, so it is started once.
     */
    fun initSdk() {
        ScanManager.initEngine(this)
        if (GlobalContext.getOrNull() == null) {
            startKoin { modules(modules) }
        }
    }

    companion object {
        lateinit var appContext: Context

        @JvmStatic
        fun getContext(): Context = appContext

        @JvmStatic
        fun getApplication(): Application = appContext as Application
    }
}
