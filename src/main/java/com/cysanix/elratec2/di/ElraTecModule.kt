/*
 * Supplies the ElraTec graph with the application context, Rx schedulers and Retrofit services,
 * and passes through objects held by other SDK singletons: predictor, auth, betting, profile,
 * tracking and navigation. Each of its three service providers builds a Retrofit on the shared
 * NetworkClientHolder OkHttp client, with a base URL read from string resources, a Gson converter
 * and an RxJava2 call adapter. None of the providers has a scope annotation, so the method runs
 * again for every injection request.
 */
package com.cysanix.elratec2.di

import android.app.Application
import android.content.Context

import com.cysanix.elratec2.R
import com.cysanix.elratec2.data.polls.PollsService
import com.cysanix.elratec2.data.pundits.PunditService
import com.cysanix.elratec2.data.sponsor.SponsorService
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.predictor.data.PredictorRepository

import app.auth4.AuthManager
import app.betting.BettingModule
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Named
import app.bridge.util.CountryChecker
import app.support.AppGlobals
import app.support.Navigator
import network.client.NetworkClientHolder
import app.betting2.OddsRepository
import app.predictor.PredictorSdk
import app.profile3.ElraTecProfileRepository
import app.bridge.profile.ProfileRepositoryHolder

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import tracking.Analytics
import tracking.Tracker

/**
 * Built with the Application, so resource lookups and the CountryChecker use the application
 * context rather than an activity's.
 */
@Module
@Suppress("TooManyFunctions")
class ElraTecModule(private val appContext: Application) {

    @Provides
    fun provideContext(): Context {
        return appContext
    }

    @Provides
    fun providePredictorRepo(): PredictorRepository {
        return PredictorSdk.repository
    }

    @Provides
    fun provideAuthRepo(): AuthRepository {
        return AuthManager.authRepository
    }

    @Provides
    @Named("elratecObsIo")
    fun provideIoScheduler(): Scheduler {
        return Schedulers.io()
    }

    @Provides
    @Named("elratecObsUi")
    fun provideUiScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    @Provides
    fun provideProfileRepo(): ElraTecProfileRepository {
        return ProfileRepositoryHolder.getProfileRepository()
    }

    @Provides
    fun provideBettingRepo(): OddsRepository {
        return BettingModule.repository
    }

    /**
     * Retrofit requires elratec_polls_url to end with a slash, otherwise build throws
     * IllegalArgumentException. Each call builds a new Retrofit and service proxy over the same
     * shared client.
     */
    @Provides
    fun providePollsService(): PollsService {
        val client = NetworkClientHolder
        val baseUrl = appContext.getString(R.string.elratec_polls_url)
        val converterFactory: Converter.Factory? = GsonConverterFactory.create()
        val interceptors = emptyList<Interceptor>()
        // The shared client is only rebuilt when extra interceptors are given
        val okHttpClient: OkHttpClient = if (interceptors.isNotEmpty()) {
            val builder = client.okHttpClient.newBuilder()
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
            builder.build()
        } else {
            client.okHttpClient
        }
        // The RxJava2 adapter lets PollsService methods return Rx types such as Observable or
        // Single instead of Call.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory ?: client.converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PollsService::class.java)
    }

    /**
     * Built the same way as the polls service, but against elratec_storage_url, the base URL that
     * SponsorService also uses.
     */
    @Provides
    fun providePunditService(): PunditService {
        val client = NetworkClientHolder
        val baseUrl = appContext.getString(R.string.elratec_storage_url)
        val converterFactory: Converter.Factory? = GsonConverterFactory.create()
        val interceptors = emptyList<Interceptor>()
        val okHttpClient: OkHttpClient = if (interceptors.isNotEmpty()) {
            val builder = client.okHttpClient.newBuilder()
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
            builder.build()
        } else {
            client.okHttpClient
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory ?: client.converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PunditService::class.java)
    }

    /**
     * Uses the same storage base URL and the same shared OkHttp client as PunditService; only the
     * service interface differs.
     */
    @Provides
    fun provideSponsorService(): SponsorService {
        val client = NetworkClientHolder
        val baseUrl = appContext.getString(R.string.elratec_storage_url)
        val converterFactory: Converter.Factory? = GsonConverterFactory.create()
        val interceptors = emptyList<Interceptor>()
        val okHttpClient: OkHttpClient = if (interceptors.isNotEmpty()) {
            val builder = client.okHttpClient.newBuilder()
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
            builder.build()
        } else {
            client.okHttpClient
        }

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory ?: client.converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(SponsorService::class.java)
    }

    @Provides
    fun provideTrackingBroadcaster(): Tracker {
        return Analytics.tracker
    }

    /**
     * Unlike the other providers, this one looks up no holder and constructs a new CountryChecker
     * for every injection.
     */
    @Provides
    fun provideLocationChecker(): CountryChecker {
        val locationChecker = CountryChecker(appContext)
        return locationChecker
    }

    /**
     * PredictorContainerViewModel subscribes to this navigator's events, and those events drive
     * the screen changes in the container fragment.
     */
    @Provides
    fun provideNavigator(): Navigator {
        return AppGlobals.navigator
    }
}
