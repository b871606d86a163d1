/*
 * Declares Retrofit suspend endpoints for the account lifecycle: login with a second-factor step,
 * password recovery and change, OTP checks, signup leads, demo account creation, token refresh,
 * profile and account selection, two-factor setup, deposit and withdrawal history, market
 * statistics and leverage changes. Every method receives its full address through @Url. GET
 * methods add named @Query values to that address. POST methods send a request object as @Body, or
 * an empty body when they take none.
 */
package com.alvevik.api

import com.alvevik.payload.LoginRequest
import com.alvevik.payload.LoginResponse
import com.alvevik.payload.req.AccountSelectionRequest
import com.alvevik.payload.req.ChangeLeverageRequest
import com.alvevik.payload.req.ChangeLeverageTwoFaRequest
import com.alvevik.payload.req.ChangePasswordCrmRequest
import com.alvevik.payload.req.ChangePasswordViaForgotRequest
import com.alvevik.payload.req.DepositRequest
import com.alvevik.payload.req.ForgotPasswordRequest
import com.alvevik.payload.req.LeadRequest
import com.alvevik.payload.req.LoginTwoFaRequest
import com.alvevik.payload.req.OtpVerificationRequest
import com.alvevik.payload.req.RefreshTokenRequest
import com.alvevik.payload.req.TradeTokenRequest
import com.alvevik.payload.req.Verify2FARequest
import com.alvevik.payload.req.WithdrawalRequest
import com.alvevik.payload.res.AccountSelectionResponse
import com.alvevik.payload.res.ChangeLeverageResponse
import com.alvevik.payload.res.ChangePasswordViaForgotResponse
import com.alvevik.payload.res.CommonResponse
import com.alvevik.payload.res.CountriesResponse
import com.alvevik.payload.res.DemoAccountCreateResponse
import com.alvevik.payload.res.DepositListResponse
import com.alvevik.payload.res.Enable2FaResponse
import com.alvevik.payload.res.ForgotPasswordResponse
import com.alvevik.payload.res.MarketSessionResponse
import com.alvevik.payload.res.OtpVerificationResponse
import com.alvevik.payload.res.PersonalProfilesResponse
import com.alvevik.payload.res.PortfolioValueChartResponse
import com.alvevik.payload.res.RealisedPNLResponse
import com.alvevik.payload.res.RefreshTokenResponse
import com.alvevik.payload.res.SignupResponse
import com.alvevik.payload.res.TopGainerResponse
import com.alvevik.payload.res.TradeTokenResponse
import com.alvevik.payload.res.UserProfileResponse
import com.alvevik.payload.res.Verify2FaResponse
import com.alvevik.payload.res.WithdrawalListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface DealApiService {


    @POST
    suspend fun login(@Url url:String, @Body loginRequest: LoginRequest): LoginResponse

    /**
     * Decodes into the same LoginResponse as login, so a first-step and a second-step login reply
     * can be handled by one code path.
     */
    @POST
    suspend fun login2FA(@Url url:String, @Body loginTwoFaRequest: LoginTwoFaRequest): LoginResponse
    @POST
    suspend fun forgotPassword(@Url url: String, @Body forgotPasswordRequest: ForgotPasswordRequest):ForgotPasswordResponse

    @POST
    suspend fun otpVerify(
        @Url url: String,
        @Body otpVerificationRequest: OtpVerificationRequest
    ): OtpVerificationResponse

    @POST
    suspend fun lead(
        @Url url: String,
        @Body leadRequest: LeadRequest
    ): SignupResponse

    /**
     * Takes only the URL, and Retrofit posts an empty payload, so whatever identifies the account
     * has to travel in the URL or outside this interface.
     */
    @POST
    suspend fun createDemoAccountAfterSignup(
        @Url url: String
    ): DemoAccountCreateResponse
    @POST
    suspend fun refreshToken(
        @Url url: String,
        @Body refreshTokenRequest: RefreshTokenRequest
    ): RefreshTokenResponse

    @POST
    suspend fun fetchUserProfile(@Url url:String): UserProfileResponse
    @POST
    suspend fun getTradeToken(@Url url:String,@Body tradeTokenRequest: TradeTokenRequest): TradeTokenResponse
    @POST
    suspend fun getCountriesList(@Url url:String): CountriesResponse

    @POST
    suspend fun accountSelection(@Url url:String, @Body accountSelectionRequest: AccountSelectionRequest): AccountSelectionResponse

    @POST
    suspend fun changePasswordCRM(@Url url: String, @Body changePasswordCrmRequest: ChangePasswordCrmRequest): CommonResponse

    @POST
    suspend fun changePasswordViaForgot(@Url url:String, @Body changePasswordViaForgotRequest: ChangePasswordViaForgotRequest): ChangePasswordViaForgotResponse

    /**
     * Retrofit appends the three values to the given URL as type, typeexchange and topN,
     * converting topN with toString. For example, type "a", exchange "b" and topN 5 add
     * type=a&typeexchange=b&topN=5 after any query string the URL already holds.
     */
    @GET
    suspend fun getTopGainer( @Url url:String,
        @Query("type") type: String,
        @Query("typeexchange") exchange: String,
        @Query("topN") topN: Int
    ): TopGainerResponse

    @POST
    suspend fun getMarketSessions( @Url url:String,): MarketSessionResponse

    /**
     * Same reply type as getTopGainer but without the typeexchange value, so only type and topN
     * reach the server.
     */
    @GET
    suspend fun getTopGainerFunds(
        @Url url:String,
        @Query("type") type: String,
        @Query("topN") topN: Int
    ): TopGainerResponse


    @GET
    suspend fun getUserPersonalProfile( @Url url:String): PersonalProfilesResponse






    @POST
    suspend fun enable2Fa(@Url url:String): Enable2FaResponse

    @POST
    suspend fun verify2FA(@Url url:String, @Body verify2FARequest: Verify2FARequest): Verify2FaResponse

    /**
     * Takes the same Verify2FARequest as verify2FA but decodes the reply as an
     * AccountSelectionResponse.
     */
    @POST
    suspend fun disableTwoFa(@Url url:String, @Body verify2FARequest: Verify2FARequest): AccountSelectionResponse

    @POST
    suspend fun getDepositList(
        @Url url: String,
        @Body depositRequest: DepositRequest
    ): DepositListResponse

    @POST
    suspend fun getWithdrawalList(
        @Url url: String,
        @Body withdrawalRequest: WithdrawalRequest
    ): WithdrawalListResponse

    /**
     * demoLive goes out as an integer, and the parameter named type fills account_id. Both dates
     * travel as plain strings, so their format is whatever the caller builds.
     */
    @GET
    suspend fun getPortfolioValueCharts(
        @Url url: String,
        @Query("demo_live") demoLive: Int,
        @Query("account_id") type: String,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String
    ): PortfolioValueChartResponse

    /**
     * Sends the same demo_live and account_id pair as getPortfolioValueCharts, with no date range.
     */
    @GET
    suspend fun getRealisedPNL(
        @Url url: String,
        @Query("demo_live") demoLive: Int,
        @Query("account_id") type: String
    ): RealisedPNLResponse

    @POST
    suspend fun changeLeverage(@Url url:String, @Body changeLeverageRequest: ChangeLeverageRequest): ChangeLeverageResponse


    /**
     * Carries a ChangeLeverageTwoFaRequest instead of a ChangeLeverageRequest and decodes only the
     * shared CommonResponse shape.
     */
    @POST
    suspend fun changeLeverageTwoFA(@Url url:String, @Body changeLeverageTwoFaRequest: ChangeLeverageTwoFaRequest): CommonResponse



}
