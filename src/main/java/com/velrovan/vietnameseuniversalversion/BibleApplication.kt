/*
 * Sets the API base URL and starts Koin when the process starts, and holds the Room database that
 * screens reach through the Application. The database is built lazily, so the file is opened only
 * when something first asks for it.
 */
package com.velrovan.vietnameseuniversalversion

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.BibleDatabase
import com.velrovan.vietnameseuniversalversion.apiServices.Api
import com.velrovan.vietnameseuniversalversion.view.EditImageViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

class BibleApplication : Application() {
    val database: BibleDatabase by lazy {
        // allowMainThreadQueries lets DAO calls run on the UI thread, which the screens rely on.
        Room.databaseBuilder(this, BibleDatabase::class.java, "bible.db").allowMainThreadQueries().build()
    }

    override fun onCreate() {
        super.onCreate()
        // The system property "api.base.url" overrides the setting, for runs on this machine.
        Api.baseUrl = System.getProperty("api.base.url") ?: getString(R.string.api_base_url)
        viewModuleDeclare(this)
    }
}

val viewModule = module {
    viewModel { EditImageViewModel() }
}

/** Starts Koin with the app's view models, once per process. */
fun viewModuleDeclare(context: Context) {
    // A second call finds Koin already started and does nothing, since starting it twice would
    // throw.
    if (GlobalContext.getOrNull() == null) {
        startKoin {
            androidContext(context.applicationContext)
            modules(viewModule)
        }
    }
}
