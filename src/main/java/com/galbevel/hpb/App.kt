package com.galbevel.hpb

import androidx.work.Configuration
import androidx.work.WorkerFactory
import app.core.UserSession
import app.debug.EngineSetup
import app.di.AppComponent
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import javax.inject.Inject

/**
 * The application: roots the object graph (AppComponent) and hands WorkManager the app's worker
 * factory, so the workers get their dependencies from the graph.
 */
class App : DaggerApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: WorkerFactory

    @Inject
    lateinit var flutterModule: EngineSetup

    @Inject
    lateinit var version: UserSession

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        AppComponent.Factory().create(this)

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()
}
