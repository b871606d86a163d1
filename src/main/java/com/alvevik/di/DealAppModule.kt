/*
 * Builds three singleton chains keyed by @Named: a token provider feeds an OkHttp client with
 * AuthInterceptor, the client backs a Retrofit instance rooted at a BuildConfig URL, and that
 * instance creates the service. Global and Eu both yield DealApiService and differ only in base
 * URL; Config yields the unqualified ConfigApiService.
 */
package com.alvevik.di

import com.alvevik.BuildConfig
import com.alvevik.api.ConfigApiService
import com.alvevik.api.DealApiService
import com.alvevik.payload.res.MsgType
import com.alvevik.payload.res.MsgTypeDeserializer
import com.alvevik.utils.Utils
import com.community.di.AuthInterceptor
import com.community.di.SafeIntAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The CRM ("Global"), EU CRM ("Eu") and config ("Config") clients. Every DealApiService and
 * ConfigApiService method takes its full URL, so the base URLs only root the Retrofit instances.
 */
@Module
@InstallIn(SingletonComponent::class)
object DealAppModule {
    /**
     * One Gson serves all three converters: Int fields go through SafeIntAdapter, MsgType values
     * through MsgTypeDeserializer, and lenient mode accepts malformed JSON.
     */
    var gson: Gson = GsonBuilder().registerTypeAdapter(Int::class.java, SafeIntAdapter())
        .registerTypeAdapter(MsgType::class.java, MsgTypeDeserializer()).setLenient().create()

    private fun client(tokenProvider: TokenProvider) =
        OkHttpClient.Builder().addInterceptor(AuthInterceptor(tokenProvider)).build()

    /**
     * Retrofit rejects a base URL that does not end in a slash.
     */
    private fun retrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl).client(okHttpClient).addConverterFactory(GsonConverterFactory.create(gson)).build()

    @Provides @Singleton @Named("Global")
    fun provideGlobalTokenProvider(): TokenProvider = object : TokenProvider {
        // getToken reads Utils on every call, so a token stored after injection is still returned.
        override fun getToken(): String? = Utils.CRM_TOKEN
    }

    @Provides @Singleton @Named("Eu")
    fun provideEuTokenProvider(): TokenProvider = object : TokenProvider {
        // Returns the same CRM token as the Global provider.
        override fun getToken(): String? = Utils.CRM_TOKEN
    }

    @Provides @Singleton @Named("Config")
    fun provideConfigTokenProvider(): TokenProvider = object : TokenProvider {
        // The config client sends ACT_TOKEN instead of the CRM token.
        override fun getToken(): String? = Utils.ACT_TOKEN
    }

    /**
     * Each client must take its own qualifier's token provider, or it sends another chain's token.
     */
    @Provides @Singleton @Named("Global")
    fun provideGlobalOkHttpClient(@Named("Global") tokenProvider: TokenProvider): OkHttpClient = client(tokenProvider)

    @Provides @Singleton @Named("Eu")
    fun provideEuOkHttpClient(@Named("Eu") tokenProvider: TokenProvider): OkHttpClient = client(tokenProvider)

    @Provides @Singleton @Named("Config")
    fun provideConfigOkHttpClient(@Named("Config") tokenProvider: TokenProvider): OkHttpClient = client(tokenProvider)

    @Provides @Singleton @Named("Global")
    fun provideGlobalRetrofit(@Named("Global") okHttpClient: OkHttpClient): Retrofit = retrofit(BuildConfig.CRM_BASE_URL, okHttpClient)

    @Provides @Singleton @Named("Eu")
    fun provideEuRetrofit(@Named("Eu") okHttpClient: OkHttpClient): Retrofit = retrofit(BuildConfig.EU_BASE_URL, okHttpClient)

    @Provides @Singleton @Named("Config")
    fun provideConfigRetrofit(@Named("Config") okHttpClient: OkHttpClient): Retrofit = retrofit(BuildConfig.ACT_BASE_URL, okHttpClient)

    /**
     * DealApiService has no unqualified binding, so an injection site must name Global or Eu.
     */
    @Provides @Singleton @Named("Global")
    fun provideGlobalApiService(@Named("Global") retrofit: Retrofit): DealApiService = retrofit.create(DealApiService::class.java)

    @Provides @Singleton @Named("Eu")
    fun provideEuApiService(@Named("Eu") retrofit: Retrofit): DealApiService = retrofit.create(DealApiService::class.java)

    @Provides @Singleton
    fun provideConfigApiService(@Named("Config") retrofit: Retrofit): ConfigApiService = retrofit.create(ConfigApiService::class.java)
}
