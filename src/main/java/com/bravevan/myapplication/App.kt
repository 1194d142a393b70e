/*
 * The application class starts Hilt through its Hilt_App base and also builds a Koin graph at
 * creation. appModule supplies the NewsApi client, the shared loggers and AffiliateInfo, and
 * builds StoryDetailsViewModel for a given story id.
 */
package com.bravevan.myapplication

import android.app.Application
import android.content.Context
import com.bravevan.affiliateinfo.AffiliateInfo
import com.bravevan.data.restructure.analytics.Analytics
import com.bravevan.data.restructure.analytics.error.FirebaseLogs
import com.bravevan.data.restructure.api.NewsApi
import com.bravevan.myapplication.ui.articles.details.StoryDetailsViewModel
import com.bravevan.parsely.analytics.ParselyAnalyticsProvider
import dagger.hilt.android.HiltAndroidApp
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        // Koin's context is global, and a test runner may create the application more than once
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }
}

val appModule = module {
    // Built once, on first use, so a news_api_url saved later takes effect only after Koin
    // restarts. Retrofit's baseUrl rejects an address whose path does not end in a slash.
    single {
        // The news_api_url setting, when one is saved, else the string resource of that name
        val context = androidContext()
        val url = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .getString("news_api_url", null) ?: context.getString(R.string.news_api_url)
        Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
            .create(NewsApi::class.java)
    }
    single { Analytics() }
    single { FirebaseLogs() }
    single { ParselyAnalyticsProvider() }
    single { AffiliateInfo() }
    // Callers must pass the story id as a parameter. get() supplies the NewsApi single, and
    // bookmarks live in their own preferences file keyed by story id.
    viewModel { (storyId: String) ->
        StoryDetailsViewModel(
            storyId, get(), androidContext().getSharedPreferences("bookmarks", Context.MODE_PRIVATE)
        )
    }
}
