/*
 * Holds mutable app-wide state that screens share through one process-wide object, reached via
 * `SocialSingleton.instance` or `getInstance()`. It stores the navigation controller, user and
 * reply identifiers, screen-return flags, chart and URL strings, order and tap counters, and
 * cached request or response models. Any value set by one caller is what every later reader sees,
 * and nothing is synchronized. Readers that run before the matching setter get the defaults: null,
 * empty strings, `false`, 0, -1, "200" or freshly constructed models.
 */
package com.community.application

import androidx.navigation.NavController
import com.community.models.local.DataHelper
import com.community.models.local.LocalDataPassing
import com.community.models.request.SignupRequest
import com.brilaria.models.response.AccountBalanceResponse
import com.community.models.response.CountriesData
import com.community.models.response.InstrumentResponse
import com.community.models.response.InternalData

/**
 * The private constructor means the only instance is the one the companion object creates.
 */
class SocialSingleton private constructor() {

    var navController: NavController? = null
    var selectedSymbol: String = ""

    private var createdUserName: String = ""
    var fromRouteToUserName: String = ""

    private var isComingFromChartsScreen: Boolean = false

    fun isComingBackFromChartsScreen() = isComingFromChartsScreen
    fun setComingBackFromChartsScreen(isComingFromChartsScreen: Boolean) {
        this.isComingFromChartsScreen = isComingFromChartsScreen
    }

    var chartUrl: String = ""


    /**
     * Returns null until `setGlobalNavController` runs or `navController` is assigned directly;
     * both write the same field.
     */
    fun getNavGraphController(): NavController? {
        return this.navController
    }

    fun setGlobalNavController(navController: NavController): Unit {

        this.navController = navController;

    }

    var isToolsOpened: Boolean = false


    /**
     * A read-only view of `createdUserName`, which stays empty until `setUsername` is called.
     */
    val username get() = createdUserName

    fun setUsername(username: String) {
        createdUserName = username
    }

    private var url: String = ""

    /**
     * Returns the String last passed to `setInternalData`, or an empty string before that.
     */
    val internalData get() = url

    fun setInternalData(url: String) {
        this.url = url
    }


    private var orderType: Int = 0

    fun getOrderTypeToTrack() = orderType

    fun setOrderTypeToTrack(orderType: Int) {
        this.orderType = orderType
    }


    /**
     * Starts at -1, below any real tap count, until it is set.
     */
    var tapCount: Int = -1

    var inReplyToId: String = ""

    /**
     * Mirrors `inReplyToId`, so both names always read the same value.
     */
    val replyToId get() = inReplyToId

    var serverType: String = ""

    /**
     * Kept as a String and returned unchanged by `getCount`; "200" is what callers get before any
     * `setCount`.
     */
    private var networkCount: String = "200"

    fun getCount() = networkCount

    fun setCount(count: String) {
        networkCount = count
    }


    /**
     * These models and lists start as new empty instances, so readers never see null, only
     * defaults.
     */
    var signupRequest: SignupRequest = SignupRequest()

    var dataHelper: DataHelper = DataHelper()

    var localDataPassing: List<LocalDataPassing> = ArrayList()

    var filteredCountries: List<CountriesData> = ArrayList()

    var postsList: List<InternalData> = ArrayList()


    private var instrumentResponse: InstrumentResponse = InstrumentResponse()

    fun getInstrumentList() = instrumentResponse

    fun setInstrumentList(instrumentResponse: InstrumentResponse) {
        this.instrumentResponse = instrumentResponse
    }

    private var accountBalanceResponse: AccountBalanceResponse = AccountBalanceResponse()

    fun getAccountResponse() = accountBalanceResponse

    fun setAccountResponse(accountBalanceResponse: AccountBalanceResponse) {
        this.accountBalanceResponse = accountBalanceResponse
    }

    var timelineNeedsToBeUpdated: Boolean = false

    var subscribersList: List<String> = emptyList()

    companion object {
        // `@JvmField` exposes this as a static field for Java callers; the instance is created
        // when the companion is initialized.
        @JvmField val instance: SocialSingleton = SocialSingleton()
        fun getInstance() = instance
    }

}
