/*
 * Hilt module that builds the app-wide singletons. A token provider feeds an OkHttp client, which
 * backs a Retrofit instance that creates SocialApiService. Separately, a Room database supplies
 * the DAOs behind RoomRepository. The SocialApiService qualifier keeps these network objects apart
 * from other bindings of the same types. Interceptors run in the order they are added, so the auth
 * headers are set before the connectivity check runs.
 */
package com.community.di

import android.app.Application
import androidx.room.Room
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.community.BuildConfig
import com.community.api.SocialApiService
import com.community.room.database.Database
import com.community.room.repository.RepositoryImpl
import com.community.room.repository.RoomRepository
import com.community.utils.SocialUtils
import com.community.utils.Utils
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent::class)
object SocialAppModule {

    /**
     * Shared Gson used by the Retrofit converter; Int values are read through SafeIntAdapter, and
     * lenient mode accepts loosely formed JSON.
     */
    var gson =
        GsonBuilder().registerTypeAdapter(Int::class.java, SafeIntAdapter()).setLenient().create()

    @Provides
    @Named("SocialApiService")
    @Singleton // Add this annotation to ensure a single instance of the TokenProvider
    fun provideTokenProvider(): TokenProvider {
        // Reads Utils.CRM_TOKEN on every call rather than capturing it, so a token set after
        // injection is still sent.
        return object : TokenProvider {
            override fun getToken(): String? {
                return Utils.CRM_TOKEN
            }
        }
    }

    @Provides
    @Named("SocialApiService")
    @Singleton // Add this annotation to ensure a single instance of the OkHttpClient
    fun provideOkHttpClient(@Named("SocialApiService") tokenProvider: TokenProvider): OkHttpClient {
        // Only debug builds add Chucker, placed first so it sees each request before the auth
        // headers are added further down the chain.
        return if (BuildConfig.DEBUG) {
            OkHttpClient.Builder()
                .addInterceptor(ChuckerInterceptor(SocialUtils.applicationContext))
                .addInterceptor(AuthInterceptor(tokenProvider))
                .addInterceptor(NoInternetInterceptor())
                .build()
        } else {
            OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor(tokenProvider))
                .addInterceptor(NoInternetInterceptor())
                .build()
        }
    }

    @Provides
    @Named("SocialApiService")
    @Singleton // Add this annotation to ensure a single instance of the Retrofit
    fun provideRetrofit(@Named("SocialApiService") okHttpClient: OkHttpClient): Retrofit {
        println("Utils.API_BASE_URL)" + Utils.API_BASE_URL)
        // toHttpUrl throws if Utils.API_BASE_URL is not a valid http or https URL, and Retrofit
        // rejects a base URL whose path does not end in a slash.
        return Retrofit.Builder()
            .baseUrl(Utils.API_BASE_URL.toHttpUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(@Named("SocialApiService") retrofit: Retrofit): SocialApiService {
        return retrofit.create(SocialApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideMyDataBase(app: Application): Database {
        // Opens the database file named SocialDatabase; no migrations are registered.
        return Room.databaseBuilder(app, Database::class.java, "SocialDatabase")
            .addMigrations()
            .build()
    }

    @Singleton
    @Provides
    // provide Repository( in this case we have dao methods in interface form thats we have use and we have implemented in the other class )
    fun provideMyRepository(db: Database): RoomRepository {
        return RepositoryImpl(db.postsEntity, db.uploadPostEntity)
    }
}
