/*
 * Hilt module that builds the app-wide singletons for trade networking and local storage. A token
 * provider feeds an OkHttp client, which backs a Retrofit instance using the shared Gson and
 * RxJava2 adapters, and the TradeApiService is created from that instance. The "TradeApiService"
 * qualifier links the first three providers so they do not mix with other clients or Retrofit
 * instances. Separately, the Room database is built once and its members are handed to the
 * repository.
 */
package com.brilaria.di

import android.app.Application
import androidx.room.Room
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.brilaria.BuildConfig
import com.brilaria.api.TradeApiService
import com.community.di.AuthInterceptor
import com.community.di.SafeIntAdapter
import com.brilaria.room.database.Database
import com.brilaria.room.repository.RepositoryImpl
import com.brilaria.room.repository.RoomRepository
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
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
object AppModule {

    /**
     * Used by the Retrofit converter; Int::class.java is the primitive int type, so the adapter
     * handles plain Int fields, and lenient mode accepts loosely formatted JSON.
     */
    var gson: Gson = GsonBuilder()
        .registerTypeAdapter(Int::class.java, SafeIntAdapter())
        .setLenient()
        .create()

    @Provides
    @Singleton
    @Named("TradeApiService")
    fun provideTradeTokenProvider(): TokenProvider {
        // Reads Utils.ACT_TOKEN on every call, so a token that changes after the client is built
        // is still picked up.
        return object : TokenProvider {
            override fun getToken(): String? {
                return Utils.ACT_TOKEN
            }
        }
    }

    @Provides
    @Singleton
    @Named("TradeApiService")
    fun provideTradeOkHttpClient(@Named("TradeApiService") tokenProvider: TokenProvider): OkHttpClient {
        // Debug builds add the Chucker inspector first; OkHttp runs interceptors in the order they
        // are added, so it wraps the auth and connectivity interceptors.
        return if (BuildConfig.DEBUG) {
            OkHttpClient.Builder()
                .addInterceptor(ChuckerInterceptor(TradeUtils.getApplicationContext()))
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
    @Singleton
    @Named("TradeApiService")
    fun provideTradeRetrofit(@Named("TradeApiService") okHttpClient: OkHttpClient): Retrofit {
        println("Utils.API_BASE_URL)${Utils.ACT_API_BASE_URL}")
        // toHttpUrl throws if the stored base URL is malformed, and Retrofit rejects a base URL
        // whose path does not end with a slash.
        return Retrofit.Builder()
            .baseUrl(Utils.ACT_API_BASE_URL.toHttpUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideTradeApiService(@Named("TradeApiService") retrofit: Retrofit): TradeApiService {
        return retrofit.create(TradeApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideMyDataBase(app: Application): Database {
        return Room.databaseBuilder(
            app,
            Database::class.java,
            "DataBase"
        ).addMigrations()
            .build()
    }

    @Provides
    @Singleton
    fun provideMyRepository(db: Database): RoomRepository {
        // Passes three members of the database to the repository, whose constructor must take them
        // in this order.
        return RepositoryImpl(db.dao, db.instrumentsListEntity, db.priceFeedEntity)
    }

}
