/*
 * Holds a flat set of mutable values, including ids, flags, text, selected objects and lists of
 * response models, in one Kotlin data class that Gson can read and write through the keys given in
 * each SerializedName. The code shows no methods or shared logic; callers set and read the
 * properties directly. Every property has a default, so the JVM class gets a no-argument
 * constructor, and an empty object starts with empty strings, false flags, zero counters and
 * freshly built nested models. Some JSON keys differ from the property names, such as
 * federation_id, TradingAccountId, leader_uuid and copierSettingsResponse. Renaming a property
 * therefore does not change its serialized key, but editing a SerializedName string does.
 */
package com.community.models.local

import com.community.modals.local_models.SymbolMappingModel
import com.community.models.response.Account
import com.community.models.response.CopierResponse
import com.community.models.response.CopierSettingResponse
import com.community.models.response.CountriesData
import com.community.models.response.CreateAccountResponse
import com.community.models.response.FollowUnfollowHashtagInternalData
import com.community.models.response.InternalData
import com.community.models.response.ProfilesResponse
import com.community.models.response.SubAccountsResponse
import com.community.models.response.TradingAccountsResponse
import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equals, hashCode, toString and copy cover every constructor property, nested
 * response objects and lists included. copy is shallow, so a copied instance shares
 * symbolMappingList and the nested models with its source, and changing one changes what the other
 * sees. socialPageState defaults to -1, while access and listId default to 0. totalLoyaltyPoints
 * is the only property with a nullable type, and it starts at 0.0 rather than null. Any property
 * added here needs a default value to keep the no-argument constructor.
 */
data class DataHelper(

    @SerializedName("comingFrom")
    var comingFrom: String = "",

    @SerializedName("totalLoyaltyPoints")
    var totalLoyaltyPoints: Double? = 0.0,

    @SerializedName("isComingFromEnable2FA")
    var isComingFromEnable2FA: Boolean = false,

    @SerializedName("restrictedCalls")
    var restrictedCalls: Boolean = false,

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

    @SerializedName("access")
    var access: Int = 0,

    @SerializedName("socialPageState")
    var socialPageState: Int = -1,

    @SerializedName("accounts")
    var accounts: List<Account> = listOf(),

    @SerializedName("searchHashtags")
    var searchHashtags: List<FollowUnfollowHashtagInternalData> = listOf(),

    @SerializedName("imageUrl")
    var imageUrl: String = "",

    @SerializedName("blurHash")
    var blurHash: String = "",

    @SerializedName("mastoDomID")
    var mastoDomID: String = "",

    @SerializedName("selectedLeaderID")
    var selectedLeaderID: String = "",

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
    var symbolMapping: SymbolMappingModel =  SymbolMappingModel(),

    @SerializedName("symbolMappingList")
    var symbolMappingList: MutableList<SymbolMappingModel> = mutableListOf(),


    @SerializedName("moduleCode")
    var moduleCode: String = "",

    @SerializedName("typeCode")
    var typeCode: String = "",

    @SerializedName("listId")
    var listId: Int = 0,


    )
