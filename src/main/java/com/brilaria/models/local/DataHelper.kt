/*
 * Gathers a wide range of unrelated values into one flat record of mutable properties, each with a
 * Gson key. The values include origin and message strings, portfolio filters, trading and
 * sub-account data, copier and leader settings, social post, mention and hashtag fields, profile
 * and email details, symbol mappings, alert data and order details. There are no methods and no
 * shared logic, so it is the callers that decide which properties are filled. A property a caller
 * never sets keeps its constructor default. Gson maps properties to JSON through the keys given in
 * the annotations.
 */
package com.brilaria.models.local

import com.google.gson.annotations.SerializedName
import com.brilaria.modals.local_models.SymbolMappingModel
import com.community.models.response.Account
import com.brilaria.models.response.CopierResponse
import com.brilaria.models.response.CopierSettingResponse
import com.brilaria.models.response.CountriesData
import com.brilaria.models.response.CreateAccountResponse
import com.brilaria.models.response.FollowUnfollowHashtagInternalData
import com.community.models.response.InternalData
import com.brilaria.models.response.PendingOrderData
import com.brilaria.models.response.ProfilesResponse
import com.brilaria.models.response.SubAccountsResponse
import com.brilaria.models.response.TradingAccountsResponse
import com.brilaria.views.authorise.market.alerts.AlertData
import com.brilaria.views.authorise.portfolio.Filter

import java.util.ArrayList

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can build an instance through it, and any key missing from the JSON then keeps its default.
 * Several keys differ from the property names, such as federation_id, TradingAccountId,
 * leader_uuid and copierSettingsResponse. Renaming a property leaves its JSON key unchanged, but
 * editing an annotation string changes the key. The generated copy() is shallow, so nested objects
 * such as filters or pendingOrder stay shared between the copies. Only totalLoyaltyPoints is
 * nullable, and socialPageState defaults to -1 while the other Int properties default to 0.
 */
data class DataHelper(
    @SerializedName("comingFrom")
    var comingFrom: String = "",
    @SerializedName("orderMessage")
    var orderMessage: String = "",
    @SerializedName("filterType")
    var filterType: Int = 0,
    @SerializedName("filters")
    var filters: Filter = Filter(),
    @SerializedName("totalLoyaltyPoints")
    var totalLoyaltyPoints: Double? = 0.0,
    @SerializedName("isComingFromEnable2FA")
    var isComingFromEnable2FA: Boolean = false,
    @SerializedName("restrictedCalls")
    var restrictedCalls: Boolean = false,
    @SerializedName("isFilterUpdate")
    var isFilterUpdate: Boolean = false,
    @SerializedName("pendingOrder")
    var pendingOrder: PendingOrderData = PendingOrderData(),
    @SerializedName("mention")
    var mention: String = "",
    @SerializedName("hashtag")
    var hashtag: String = "",
    @SerializedName("federation_id")
    var federationId: String = "",
    @SerializedName("transId")
    var transId: String = "",
    @SerializedName("TradingAccountId")
    var tradingAccountId: String = "",
    @SerializedName("TradingAccountDataId")
    var tradingAccountDataId: String = "",
    @SerializedName("allTradingAccounts")
    var allTradingAccounts: TradingAccountsResponse = TradingAccountsResponse(),
    @SerializedName("createAccount")
    var createAccount: CreateAccount = CreateAccount(),
    @SerializedName("createAccountResponse")
    var createAccountResponse: CreateAccountResponse = CreateAccountResponse(),
    @SerializedName("ChatDataModel")
    var chatDataModel: ChatDataModel = ChatDataModel(),
    @SerializedName("leaderToDelete")
    var leaderToDelete: LeaderToDeleteData = LeaderToDeleteData(),
    @SerializedName("otpForAddEmail")
    var otpForAddEmail: Int = 0,
    @SerializedName("access")
    var access: Int = 0,
    @SerializedName("socialPageState")
    var socialPageState: Int = -1,

    @SerializedName("accounts")
    var accounts: List<Account> = emptyList(),
    @SerializedName("searchHashtags")
    var searchHashtags: List<FollowUnfollowHashtagInternalData> = emptyList(),
    @SerializedName("imageUrl")
    var imageUrl: String = "",
    @SerializedName("blurHash")
    var blurHash: String = "",
    @SerializedName("mastoDomID")
    var mastoDomID: String = "",
    @SerializedName("selectedLeaderID")
    var selectedLeaderID: String = "",
    @SerializedName("socialID")
    var socialID: String = "",
    @SerializedName("provider")
    var provider: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("emailVerified")
    var emailVerified: Int = 0,
    @SerializedName("fname")
    var fname: String = "",
    @SerializedName("lname")
    var lname: String = "",
    @SerializedName("selectedLeaderName")
    var selectedLeaderName: String = "",
    @SerializedName("leader_uuid")
    var leaderUuid: String = "",
    @SerializedName("isEditCopier")
    var isEditCopier: Boolean = false,
    @SerializedName("leader_tradeID")
    var leaderTradeID: String = "",
    @SerializedName("leaderUserID")
    var leaderUserId: String = "",
    @SerializedName("country")
    var country: CountriesData = CountriesData(),
    @SerializedName("copierSettingsResponse")
    var copierSettingResponse: CopierSettingResponse = CopierSettingResponse(),
    @SerializedName("isCurrentUser")
    var isCurrentUser: Boolean = false,
    @SerializedName("userAccount")
    var userAccount: Account = Account(),
    @SerializedName("accountType")
    var accountType: String = "",
    @SerializedName("tradeAccountAddress")
    var tradeAccountAddress: String = "",
    @SerializedName("tradeAccountAddressCopier")
    var tradeAccountAddressCopier: String = "",
    @SerializedName("profiles")
    var profiles: ProfilesResponse = ProfilesResponse(),
    @SerializedName("copier")
    var copier: CopierResponse = CopierResponse(),
    @SerializedName("subAccounts")
    var subAccounts: SubAccountsResponse = SubAccountsResponse(),
    @SerializedName("selectedPost")
    var selectedPost: InternalData = InternalData(),
    @SerializedName("symbolMapping")
    var symbolMapping: SymbolMappingModel = SymbolMappingModel(),
    @SerializedName("symbolMappingList")
    var symbolMappingList: List<SymbolMappingModel> = ArrayList(),

    @SerializedName("alertData")
    var alertData: AlertData = AlertData(),
    @SerializedName("alertId")
    var alertId: String = "",
    @SerializedName("alertType")
    var alertType: Int = 0,
    @SerializedName("orderDetails")
    var orderDetails: OrderDetails = OrderDetails()

    )
