/*
 * Holds app-wide mutable state in one shared TradeSingleton object, so screens can hand data to
 * each other without passing it as arguments. The private constructor and the eagerly created
 * companion instance mean that every caller reaches the same fields. Several private fields can be
 * reached both through Java-style get/set methods and through property aliases. Both routes read
 * and write the same backing field, so a value set one way is seen the other way. Nothing here
 * clears a value; it stays until it is overwritten.
 */
package com.brilaria.application

import androidx.navigation.NavController
import com.chartiq.sdk.model.TimeUnit
import com.brilaria.chartiq.ui.chart.interval.model.Interval
import com.brilaria.components.bottom_sheet.BottomSheetData
import com.brilaria.models.local.DataHelper
import com.brilaria.models.local.LocalDataPassing
import com.brilaria.models.request.LoginRequest
import com.brilaria.models.request.SignupRequest
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.CountriesData
import com.brilaria.models.response.InstrumentResponse
import com.community.models.response.InternalData
import com.brilaria.models.response.PriceShiftResponse
import com.brilaria.models.response.WatchlistData
import com.brilaria.socket.SocketResponse

class TradeSingleton private constructor() {

    var isToolsOpened: Boolean = false
    private var isComingFromChartsScreen: Boolean = false

    private var signupRequest: SignupRequest = SignupRequest()

    var comingFrom: String = "Drawer"
    var dataHelper: DataHelper = DataHelper()
    private var localDataPassing: List<LocalDataPassing> = arrayListOf()
    private var watchlist: WatchlistData = WatchlistData()
    private var orderType: Int = 0
    var tradeType: Int = 0
    private var instrumentResponse: InstrumentResponse = InstrumentResponse()
    private var priceShiftResponse: PriceShiftResponse = PriceShiftResponse()

    private var accountBalanceResponse: AccountBalanceResponse = AccountBalanceResponse()
    /**
     * Callers can read this list, but only code inside this class can reassign it; it starts
     * empty.
     */
    var accountList: List<AccountData> = arrayListOf()
        private set
    private var loginRequest: LoginRequest = LoginRequest()
    var selectedSymbol: String = ""
    private var socketResponse: SocketResponse = SocketResponse()
    var chartUrl: String = ""
    var serverType: String = ""

    /**
     * Kept as a string with a default of "200"; setCount replaces it without any parsing or
     * validation.
     */
    private var networkCount: String = "200"

    var selectedItem: BottomSheetData = BottomSheetData()

    private var accountSelectTab: String = "margin"
    fun setAccountSelectTab(tab: String) { accountSelectTab = tab }
    fun getAccountSelectTab(): String = accountSelectTab

    var interval: Interval = Interval(1, 1, TimeUnit.DAY)

    var subscribersList: List<String> = emptyList()

    private var isTimelinesNeedsToBeUpdated: Boolean = false

    var filteredCountries: List<CountriesData> = arrayListOf()

    private var postsList: List<InternalData> = arrayListOf()

    /**
     * Stays null until setGlobalNavController is called, so getNavGraphController and direct
     * readers must handle null.
     */
    var navController: NavController? = null

    // Property forms of the accessors below, as most callers read them.
    var instrumentList: InstrumentResponse @JvmName("instrumentList") get() = instrumentResponse; @JvmName("instrumentList") set(value) { instrumentResponse = value }
    var priceFeedShift: PriceShiftResponse @JvmName("priceFeedShift") get() = priceShiftResponse; @JvmName("priceFeedShift") set(value) { priceShiftResponse = value }
    var accountResponse: AccountBalanceResponse @JvmName("accountResponse") get() = accountBalanceResponse; @JvmName("accountResponse") set(value) { accountBalanceResponse = value }
    var selectedItemData: SocketResponse @JvmName("selectedItemData") get() = socketResponse; @JvmName("selectedItemData") set(value) { socketResponse = value }
    var selectedWatchList: WatchlistData @JvmName("selectedWatchList") get() = watchlist; @JvmName("selectedWatchList") set(value) { watchlist = value }
    /**
     * Read-only alias for the same watchlist field that selectedWatchList and
     * getSelectedSelectedWatchlist expose; it has no setter of its own.
     */
    val selectedSelectedWatchlist: WatchlistData @JvmName("selectedSelectedWatchlist") get() = watchlist
    var toolsOpened: Boolean @JvmName("toolsOpened") get() = isToolsOpened; @JvmName("toolsOpened") set(value) { isToolsOpened = value }

    fun getSelectedSelectedWatchlist(): WatchlistData = watchlist

    fun setSelectedWatchList(watchlist: WatchlistData) {
        this.watchlist = watchlist
    }

    /**
     * False until setComingBackFromChartsScreen(true) is called; it stays set until it is
     * explicitly set back.
     */
    fun isComingBackFromChartsScreen(): Boolean = isComingFromChartsScreen

    fun setComingBackFromChartsScreen(isComingFromChartsScreen: Boolean) {
        this.isComingFromChartsScreen = isComingFromChartsScreen
    }

    fun setInstrumentList(instrumentResponse: InstrumentResponse) {
        this.instrumentResponse = instrumentResponse
    }

    fun getInstrumentList(): InstrumentResponse = instrumentResponse

    fun setPriceFeedShift(priceShiftResponse: PriceShiftResponse) {
        this.priceShiftResponse = priceShiftResponse
    }

    fun getPriceFeedShift(): PriceShiftResponse = priceShiftResponse

    fun getAccountResponse(): AccountBalanceResponse = accountBalanceResponse

    fun setAccountResponse(accountBalanceResponse: AccountBalanceResponse) {
        this.accountBalanceResponse = accountBalanceResponse
    }

    fun setSelectedItemData(socketResponse: SocketResponse) {
        this.socketResponse = socketResponse
    }

    fun getSelectedItemData(): SocketResponse = socketResponse

    fun setOrderTypeToTrack(orderType: Int) {
        this.orderType = orderType
    }

    fun getOrderTypeToTrack(): Int = orderType

    fun setCount(count: String) {
        networkCount = count
    }

    fun getCount(): String = networkCount

    fun setGlobalNavController(navController: NavController) {
        this.navController = navController
    }

    fun getNavGraphController(): NavController? = navController

    companion object {
        /**
         * Created once when the companion is first initialized; there is no reset, so its state
         * lasts for the whole process.
         */
        val instance: TradeSingleton = TradeSingleton()
        /**
         * The JVM getter of the instance property is already named getInstance, so this method is
         * renamed to instanceOf on the JVM to avoid the clash; Kotlin callers still write
         * getInstance().
         */
        @JvmName("instanceOf") fun getInstance(): TradeSingleton = instance
    }

    private var url: String = ""
    private var inReplyToId: String = ""
}
