/*
 * Holds screen-wide UI and trading state as pairs of flows: a private MutableStateFlow and a
 * public StateFlow that Compose screens collect. Data moves one way. A caller builds a whole
 * object, flag or index and passes it to a setter. The setter replaces the flow's value, and
 * collectors of the matching flow receive it unless it equals the value already held. No setter
 * reads or changes any field but its own, so related flags, such as the search text and the search
 * toggle, must be kept in step by callers. The selected account is the only state shared across
 * instances: it lives in the companion object, while every other field lives and ends with this
 * ViewModel.
 */
package com.brilaria.application

import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilaria.models.request.LeadRequest
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.CancelledOrderResponse
import com.brilaria.models.response.CountriesData
import com.brilaria.models.response.CrmProfileResponse
import com.brilaria.models.response.HistoryOrdersResponse
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.models.response.MarketSessionResponse
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.models.response.OrderJournalResponse
import com.brilaria.models.response.PendingTradeResponse
import com.brilaria.models.response.PersonalProfilesResponse
import com.brilaria.models.response.UserProfileResponse
import com.brilaria.models.response.UserResponse
import com.brilaria.models.response.WatchlistData
import com.brilaria.models.response.WatchlistResponse
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_50dp
import com.brilaria.views.authorise.market.columns.Columns
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt builds this class through an empty injected constructor, so it has no dependencies and
 * every field starts from the defaults written below. Each ViewModelStoreOwner that requests it
 * gets its own instance, and only the selected account is shared between them.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class TradeViewModal @Inject constructor() : ViewModel() {

    /* *----------------------------------------------------------------------------------
    *                               Private State Flow
    * ----------------------------------------------------------------------------------
    * */

    // Tab Type Values
    private val _globalPostTypeIndex = MutableStateFlow(0)
    /**
     * Starts at 2, not 0, so a collector reads 2 until updateRandomNumber assigns another value;
     * nothing in this class generates or changes the number by itself.
     */
    private val _globalRandomNumber = MutableStateFlow(2)
    /**
     * Starts at 1, while the post-type index above starts at 0; a screen reading either before any
     * update gets these start values.
     */
    private val _globalLeaderTypeIndex = MutableStateFlow(1)
    /**
     * These flags all start false. StateFlow drops a value equal to the current one, so setting a
     * flag to the value it already holds sends nothing to collectors; to fire the same flag again,
     * callers must first assign the opposite value.
     */
    private val _globalHashTagSelected = MutableStateFlow(false)
    private val _globalSwitchON = MutableStateFlow(false)
    private val _globalAccountListFlag = MutableStateFlow(false)
    private val _globalShowLogout = MutableStateFlow(false)
    private val _globalSearchTurnOn = MutableStateFlow(false)
    private val _globalAccountSwitch = MutableStateFlow(false)
    /**
     * Both strings start empty and are replaced whole by their setters, with no trimming or checks
     * on the text passed in.
     */
    private val _globalSearchText = MutableStateFlow("")
    private val _globalComingFrom = MutableStateFlow("")
    /**
     * Holds a whole RoomData object rather than a flag; collectors get a new object only when it
     * is not equal to the one already held.
     */
    private val _globleCreatRoomTurnOn = MutableStateFlow(RoomData())
    private val _globalMore = MutableStateFlow(false)
    private val _globalDeleteAlert = MutableStateFlow(false)
    /**
     * Starts from a MarketSessionResponse built with no arguments, so screens see that default
     * until updateMarketSession stores a real one.
     */
    private val _globalMarketSession = MutableStateFlow(MarketSessionResponse())
    val globalMarketSession: StateFlow<MarketSessionResponse> = _globalMarketSession
    /**
     * Written only by updateChartsIndex; there is no range check, so any Int, including a negative
     * one, reaches collectors.
     */
    private val _globalChartSTabIndex = MutableStateFlow(0)
    val globalChartSTabIndex: StateFlow<Int> = _globalChartSTabIndex
    /**
     * Keeps the last GlobalDialog passed to showGlobalDialog, and nothing in this class resets it,
     * so changing what collectors see means assigning another value.
     */
    private val _globalDialog = MutableStateFlow(GlobalDialog())
    val globalDialog: StateFlow<GlobalDialog> = _globalDialog

    //    Order View Mode
    private val _globalViewModeSheet = MutableStateFlow(false)
    /**
     * The sheet flag and the view-mode index are separate flows; opening or closing the sheet
     * never resets the index, so the last chosen index survives between openings.
     */
    val globalViewModeSheet: StateFlow<Boolean> = _globalViewModeSheet
    private val _globalViewModeIndex = MutableStateFlow(0)
    val globalViewModeIndex: StateFlow<Int> = _globalViewModeIndex

    // Position Group By State
    private val _globalPositionFilterIndex = MutableStateFlow(0)
    /**
     * Filter index and group index each start at 0 and are set by separate methods that never
     * reset each other.
     */
    val globalPositionFilterIndex: StateFlow<Int> = _globalPositionFilterIndex
    private val _globalPositionFilterGroupIndex = MutableStateFlow(0)
    val globalPositionFilterGroupIndex: StateFlow<Int> = _globalPositionFilterGroupIndex

    /* *----------------------------------------------------------------------------------
    *                               State Flow
    * ----------------------------------------------------------------------------------
    * */
    val globalMore: StateFlow<Boolean> = _globalMore
    /**
     * Public views are typed as read-only StateFlow, so screens can read and collect them but
     * cannot assign; writes go through the update methods.
     */
    val globalSearchText: StateFlow<String> = _globalSearchText
    val globalPostTypeIndex: StateFlow<Int> = _globalPostTypeIndex
    val globalLeaderTypeIndex: StateFlow<Int> = _globalLeaderTypeIndex

    val globalRandomNumber: StateFlow<Int> = _globalRandomNumber

    val globalHashTagSelected: StateFlow<Boolean> = _globalHashTagSelected

    val globalSwitchON: StateFlow<Boolean> = _globalSwitchON

    val globalAccountListFlag: StateFlow<Boolean> = _globalAccountListFlag

    val globalShowLogout: StateFlow<Boolean> = _globalShowLogout

    val globalSearchTurnOn: StateFlow<Boolean> = _globalSearchTurnOn

    val globalAccountSwitch: StateFlow<Boolean> = _globalAccountSwitch

    val globalComingFrom: StateFlow<String> = _globalComingFrom

    /**
     * Refers to the same flow as _globleCreatRoomTurnOn, so updateCreatRoomTurnOn is the only way
     * its value changes.
     */
    val globalCreatRoomTurnOn: StateFlow<RoomData> = _globleCreatRoomTurnOn

    val globalDeleteAlert: StateFlow<Boolean> = _globalDeleteAlert

    /**
     * Its public view follows on the next line; the flag changes only through
     * updateGlobalDeleteWatchlist.
     */
    private val _globalDeleteWatchlist = MutableStateFlow(false)
    val globalDeleteWatchlist: StateFlow<Boolean> = _globalDeleteWatchlist

    /* *----------------------------------------------------------------------------------
    *                               Mutable State Flow
    * ----------------------------------------------------------------------------------
    * */
    private val _leadRequest = MutableStateFlow(LeadRequest())
    /**
     * Starts from a LeadRequest built with no arguments; updateSignupRequest replaces the whole
     * object, never single fields.
     */
    val leadRequest: StateFlow<LeadRequest> = _leadRequest
    private val _globalWatchlistResponse = MutableStateFlow(WatchlistResponse())
    val globalWatchlistResponse: StateFlow<WatchlistResponse> = _globalWatchlistResponse
    /**
     * The only Boolean flow here that starts true, so a screen reading it before updateTradeView
     * runs gets true.
     */
    private val _globalTradingView = MutableStateFlow(true)
    val globalTradingView: StateFlow<Boolean> = _globalTradingView
    private val _globalCommunityBottomSheet = MutableStateFlow(false)
    val globalCommunityBottomSheet: StateFlow<Boolean> = _globalCommunityBottomSheet
    private val _globalShowSwitchAccount = MutableStateFlow(false)
    val globalShowSwitchAccount: StateFlow<Boolean> = _globalShowSwitchAccount
    /**
     * Starts as an empty list, so a screen collecting it before updateCountriesResponse runs gets
     * no countries rather than null.
     */
    private val _globalCountriesData = MutableStateFlow<List<CountriesData>>(emptyList())
    val globalCountriesData: StateFlow<List<CountriesData>> = _globalCountriesData
    /**
     * Holds a default AccountBalanceResponse until updateAccountDetails stores another; fields are
     * never merged, so each update must carry the full balance.
     */
    private val _globalAccountDetails = MutableStateFlow(AccountBalanceResponse())
    val globalAccountDetails: StateFlow<AccountBalanceResponse> = _globalAccountDetails

    // Global Social Profile Response

    private val _globalSocialProfile = MutableStateFlow(PersonalProfilesResponse())
    /**
     * Default PersonalProfilesResponse until updateSocialProfile assigns one.
     */
    val globalSocialProfile: StateFlow<PersonalProfilesResponse> = _globalSocialProfile

    // Order Loader State
    private val _globalOrderLoader = MutableStateFlow(false)
    /**
     * Starts false; updateOrderLoader sets it, and nothing here clears it, so the caller that
     * turns it on must also turn it off.
     */
    val globalOrderLoader: StateFlow<Boolean> = _globalOrderLoader

    // Refresh counter: each triggerRefresh bumps it so observers reload
    private val _globalRefresh = MutableStateFlow(0)
    val globalRefresh: StateFlow<Int> = _globalRefresh

    // History Tab and Holding State
    private val _globalHistoryTab = MutableStateFlow(false)
    /**
     * History-tab and holding flags are independent, and setting one never changes the other.
     */
    val globalHistoryTab: StateFlow<Boolean> = _globalHistoryTab
    private val _globalIsHolding = MutableStateFlow(false)
    val globalIsHolding: StateFlow<Boolean> = _globalIsHolding

    // Bottom Tabs State
    private val _globalState = MutableStateFlow(0)
    /**
     * Bottom tab index starting at 0; updateSelectedIndexForBottomTabs stores any Int without a
     * bounds check.
     */
    val globalState: StateFlow<Int> = _globalState

    // Global Open Trade Response
    private val _globalTradeResponse = MutableStateFlow(OpenTradesResponse())
    /**
     * A different flow from openTradeResponse below: updateTradeResponse writes this one and
     * openTrade writes the other, and neither copies into the other, so a screen reading one does
     * not see values sent to the other.
     */
    val globalTradeResponse: StateFlow<OpenTradesResponse> = _globalTradeResponse

    // Global Column Response
    private val _globalColumn = MutableStateFlow<List<Columns>>(ArrayList())
    /**
     * Starts as an empty ArrayList seen as a read-only List. updateColumns swaps in the whole
     * list. Changing a list's contents in place after handing it over notifies no collector,
     * because the flow still holds the same list.
     */
    val globalColumn: StateFlow<List<Columns>> = _globalColumn

    // Global Order Validation Message
    private val _globalValidationTypeMessage = MutableStateFlow(OrderValidationTypeMessage())
    /**
     * Default OrderValidationTypeMessage until updateOrderValidationTypeMessage replaces it.
     */
    val globalValidationTypeMessage: StateFlow<OrderValidationTypeMessage> = _globalValidationTypeMessage

    // Global Show Reminder in Orders Screen
    private val _globalReminderPress = MutableStateFlow(false)
    val globalReminderPress: StateFlow<Boolean> = _globalReminderPress

    // Global Show Closed Position in Orders Screen
    private val _globalShowPositionClosed = MutableStateFlow(PositionClosed())
    /**
     * Holds a PositionClosed object rather than a plain flag, written by
     * updateShowClosedPositions.
     */
    val globalShowPositionClosed: StateFlow<PositionClosed> = _globalShowPositionClosed

    // Global Socket Response
    private val _globalSocketResponse = MutableStateFlow(SocketResponse())
    /**
     * Keeps only the latest socket message. StateFlow is conflated, so a slow collector can skip
     * messages sent in between and see only the newest one.
     */
    val globalSocketResponse: StateFlow<SocketResponse> = _globalSocketResponse

    // Global Time Frame Changed in Charts
    private val _timeFrameChanged = MutableStateFlow(0)
    /**
     * Last chosen time-frame index; choosing the same index twice sends no second update.
     */
    val timeFrameChanged: StateFlow<Int> = _timeFrameChanged

    // Global Show Positions MARGIN CALL
    private val _globalMessageCall = MutableStateFlow(MarginCall())
    /**
     * Margin-call data and amount data are separate flows with their own setters; neither is
     * derived from the other here.
     */
    val globalMessageCall: StateFlow<MarginCall> = _globalMessageCall
    private val _globalAmountData = MutableStateFlow(AmountData())
    val globalAmountData: StateFlow<AmountData> = _globalAmountData

    // Global User Profile Response
    private val _globalUserProfileResponse = MutableStateFlow(UserProfileResponse())
    /**
     * Default UserProfileResponse until updateUserProfileResponse stores another.
     */
    val globalUserProfileResponse: StateFlow<UserProfileResponse> = _globalUserProfileResponse

    // Global CRM Profile Response
    private val _globalCrmUserProfileResponse = MutableStateFlow(CrmProfileResponse())
    /**
     * Default CrmProfileResponse until updateCrmUserProfileResponse stores another.
     */
    val globalCrmUserProfileResponse: StateFlow<CrmProfileResponse> = _globalCrmUserProfileResponse

    // Global Edit SCREEN STATUS
    private val _editScreenStatus = MutableStateFlow(false)
    /**
     * Starts false; changed only through editScreenStatus, a method with the same name as this
     * field.
     */
    val editScreenStatus: StateFlow<Boolean> = _editScreenStatus

    // Global Keyboard Status OPEN or CLOSE
    private val _globalIsKeyboardOpen = MutableStateFlow(false)
    /**
     * Mirrors whatever updateKeyboardStatus is told; this class does not detect the keyboard
     * itself.
     */
    val globalIsKeyboardOpen: StateFlow<Boolean> = _globalIsKeyboardOpen

    // Tab Type : SYMBOL SCREEN
    private val _globalTabType = MutableStateFlow("")
    /**
     * Both symbol-screen strings start empty, and any text can be stored in them.
     */
    val globalTabType: StateFlow<String> = _globalTabType

    // Operation Type : SYMBOL SCREEN
    private val _globalOperation = MutableStateFlow("")
    val globalOperation: StateFlow<String> = _globalOperation
    /**
     * Default UserResponse; every value is replaced whole.
     */
    private val _globalUserDetails = MutableStateFlow(UserResponse())
    val globalUserDetails: StateFlow<UserResponse> = _globalUserDetails
    /**
     * Starts as the string "system" and is held as a plain String, not an enum.
     */
    private val _globalTheme = MutableStateFlow("system")
    val globalTheme: StateFlow<String> = _globalTheme
    /**
     * Step, deposit and withdrawal start as the string "-1" rather than a number, so anything
     * comparing them works on text.
     */
    private val _globalStep = MutableStateFlow("-1")
    val globalStep: StateFlow<String> = _globalStep
    private val _globalDeposit = MutableStateFlow("-1")
    val globalDeposit: StateFlow<String> = _globalDeposit
    private val _globalWithdrawal = MutableStateFlow("-1")
    val globalWithdrawal: StateFlow<String> = _globalWithdrawal
    /**
     * A Double starting at 0.0, replaced by updateGlobalDistance.
     */
    private val _globalBottomDistance = MutableStateFlow(0.0)
    val globalBottomDistance: StateFlow<Double> = _globalBottomDistance
    private val _globalMoreStatus = MutableStateFlow(false)
    val globalMoreStatus: StateFlow<Boolean> = _globalMoreStatus
    private val _globalPositionFilterStatus = MutableStateFlow(false)
    val globalPositionFilterStatus: StateFlow<Boolean> = _globalPositionFilterStatus

    // ORDERS SCREEN DATA STATEFLOW
    private val _openTradeResponse = MutableStateFlow(OpenTradesResponse())
    /**
     * Each order list type has its own flow and setter, so the open, pending, history, cancelled
     * and journal data update independently of each other.
     */
    val openTradeResponse: StateFlow<OpenTradesResponse> = _openTradeResponse
    private val _pendingResponse = MutableStateFlow(PendingTradeResponse())
    val pendingResponse: StateFlow<PendingTradeResponse> = _pendingResponse
    private val _historyResponse = MutableStateFlow(HistoryOrdersResponse())
    val historyResponse: StateFlow<HistoryOrdersResponse> = _historyResponse
    private val _cancelledResponse = MutableStateFlow(CancelledOrderResponse())
    val cancelledResponse: StateFlow<CancelledOrderResponse> = _cancelledResponse
    private val _orderJournalResponse = MutableStateFlow(OrderJournalResponse())
    val orderJournalResponse: StateFlow<OrderJournalResponse> = _orderJournalResponse

    // Edit Watchlist Response
    private val _globalEditWatchlist = MutableStateFlow(WatchlistData())
    /**
     * Default WatchlistData until addEditWatchListResponse stores the entry being edited.
     */
    val globalEditWatchlist: StateFlow<WatchlistData> = _globalEditWatchlist

    // Height To Scroll
    private val _globalHeightToScroll = MutableStateFlow(dimen_50dp)
    /**
     * Starts at the theme constant dimen_50dp until updateHeightToScroll assigns another Dp.
     */
    val globalHeightToScroll: StateFlow<Dp> = _globalHeightToScroll

    // Search Value
    private val _globalSearchValue = MutableStateFlow(SearchData())
    /**
     * Exposed as a MutableStateFlow, so any holder of this ViewModel can assign a value directly,
     * skipping updateSearchValue; such writes take effect on the caller's thread, not in
     * viewModelScope.
     */
    val globalSearchValue: MutableStateFlow<SearchData> = _globalSearchValue

    // Realised Data Value
    private val _globalRealisedData = MutableStateFlow(RealisedData())
    /**
     * Also exposed as a MutableStateFlow, so updateRealisedData is not the only way to change it.
     */
    val globalRealisedData: MutableStateFlow<RealisedData> = _globalRealisedData

    // Group Message Value
    private val _globalGroupMessage = MutableStateFlow(MessageData())
    /**
     * Writable from outside as well; updateGroupMessage and direct assignment reach the same flow.
     */
    val globalGroupMessage: MutableStateFlow<MessageData> = _globalGroupMessage

    // Instrument List
    private val _globalInstrumentList = MutableStateFlow(InstrumentResponse())
    /**
     * Default InstrumentResponse until updateInstrumentList replaces it.
     */
    val globalInstrumentList: StateFlow<InstrumentResponse> = _globalInstrumentList

    // History Data Show
    private val _globalIsHistory = MutableStateFlow(false)
    val globalIsHistory: StateFlow<Boolean> = _globalIsHistory

    // Order Data Flag
    private val _globalIsOrder = MutableStateFlow(false)
    /**
     * The history and order flags are separate, and setting one never clears the other.
     */
    val globalIsOrder: StateFlow<Boolean> = _globalIsOrder
    private val _imageUrl = MutableStateFlow("")
    /**
     * Starts empty; updateImageUrl stores the string as given.
     */
    val imageUrl: StateFlow<String> = _imageUrl

    /* *----------------------------------------------------------------------------------
    *                               Private Global State Flow
    * ----------------------------------------------------------------------------------
    * */
    // One selected account for every instance: log-in sets it on the sign-in screens' TradeViewModal,
    // the main screen reads it from its own.
    private val _globalSelectedAccount = selectedAccount
    /**
     * Points at the companion's flow, so the value is not tied to this ViewModel's lifetime: it
     * keeps the last account after onCleared, for as long as the process lives.
     */
    val globalSelectedAccount: StateFlow<AccountData> = _globalSelectedAccount


    /**
     * Like most setters here, this assigns inside viewModelScope, which runs on the main
     * dispatcher. Called from the main thread, the value is set before the call returns. Called
     * from another thread, it is queued to the main thread, so a read right after the call can
     * still see the old value. Once the ViewModel is cleared, the scope is cancelled and the
     * assignment never runs.
     */
    fun updateMarketSession(globalMarketSession: MarketSessionResponse) {
        viewModelScope.launch {
            _globalMarketSession.value = globalMarketSession
        }
    }

    /**
     * Stores the chart tab index as given, with no bounds check, straight into
     * globalChartSTabIndex.
     */
    fun updateChartsIndex(index: Int) {
        viewModelScope.launch {
            _globalChartSTabIndex.value = index

        }
    }

    /**
     * Update Global View Mode
     *
     * @param status
     */
    fun updateViewMode(status: Boolean) {
        // Only shows or hides the sheet; the chosen mode is kept in the separate view-mode index
        // flow.
        viewModelScope.launch {
            _globalViewModeSheet.value = status
        }
    }

    /**
     * Update Global View Mode Index
     *
     * @param index
     */
    fun updateGlobalViewModeIndex(index: Int) {
        // Any Int is stored; collectors must handle indexes outside their range.
        viewModelScope.launch {
            _globalViewModeIndex.value = index
        }
    }

    /**
     * Changes the filter index only; the group index keeps its value.
     */
    fun updateGlobalPositionFilterIndex(index: Int) {
        viewModelScope.launch {
            _globalPositionFilterIndex.value = index
        }
    }

    /**
     * Changes the group index only; the filter index keeps its value.
     */
    fun updateGlobalPositionFilterGroupIndex(index: Int) {
        viewModelScope.launch {
            _globalPositionFilterGroupIndex.value = index
        }
    }

    /**
     * Take Open Trade Data from Orders Sheet
     *
     * @param tradeResponse
     */
    fun openTrade(tradeResponse: OpenTradesResponse) {
        // Writes openTradeResponse, not globalTradeResponse; updateTradeResponse writes the other
        // one.
        viewModelScope.launch {
            _openTradeResponse.value = tradeResponse
        }
    }

    /**
     * Update Pending Response Data
     *
     * @param response
     */
    fun pendingResponse(response: PendingTradeResponse) {
        // The whole PendingTradeResponse replaces the previous one; no entries are merged.
        viewModelScope.launch {
            _pendingResponse.value = response
        }
    }

    /**
     * Update History Response Data
     *
     * @param response
     */
    fun historyResponse(response: HistoryOrdersResponse) {
        // History data is replaced whole, like every other order list.
        viewModelScope.launch {
            _historyResponse.value = response
        }
    }

    /**
     * Update Cancelled Orders
     *
     * @param cancelledOrderResponse
     */
    fun updateCancelledResponse(cancelledOrderResponse: CancelledOrderResponse) {
        // Replaces the cancelled orders with the object passed in.
        viewModelScope.launch {
            _cancelledResponse.value = cancelledOrderResponse
        }
    }

    /**
     * Update Journal Response
     *
     * @param response
     */
    fun orderJournalResponse(response: OrderJournalResponse) {
        // Replaces the journal response whole.
        viewModelScope.launch {
            _orderJournalResponse.value = response
        }
    }

    /**
     * Update Edit Watchlist Data
     *
     * @param watchlistResponse
     */
    fun addEditWatchListResponse(watchlistResponse: WatchlistData) {
        // Stores the watchlist entry being edited; the full watchlist in globalWatchlistResponse
        // is not touched.
        viewModelScope.launch {
            _globalEditWatchlist.value = watchlistResponse
        }
    }


    /**
     * Update Signup Lead Request
     *
     * @param leadRequest
     */
    fun updateSignupRequest(leadRequest: LeadRequest) {
        // Assigns directly instead of in viewModelScope. The new request is visible at once on any
        // calling thread, even after the ViewModel is cleared, and a read later in the same caller
        // already sees it.
        _leadRequest.value = leadRequest
    }

    /**
     * Update Delete Watchlist Flag
     *
     * @param globalDeleteWatchlist
     */
    fun updateGlobalDeleteWatchlist(globalDeleteWatchlist: Boolean) {
        // Setting the flag to its current value emits nothing, so a second delete prompt needs the
        // flag reset to false first.
        viewModelScope.launch {
            _globalDeleteWatchlist.value = globalDeleteWatchlist
        }
    }

    // Update Coming From
    fun updateGlobalComingFrom(comingFrom: String) {
        // Also assigned directly, so it applies at once on the calling thread, unlike the launched
        // setters.
        _globalComingFrom.value = comingFrom
    }

    /**
     * Update Global Account Data
     *
     * @param selectedAccountInformation
     */
    fun updateGlobalAccountID(selectedAccountInformation: AccountData) {
        // Writes the companion's shared flow, so every TradeViewModal instance sees the new
        // account, not only this one. If this instance is already cleared, the launch is cancelled
        // and the shared account stays unchanged.
        viewModelScope.launch {
            _globalSelectedAccount.value = selectedAccountInformation
        }
    }


    /**
     * Update Image URL
     *
     * @param imageUrl
     */
    fun updateImageUrl(imageUrl: String) {
        // Stores the text as given; an empty string is kept like any other value.
        viewModelScope.launch {
            _imageUrl.value = imageUrl
        }
    }

    /**
     * Update Global More
     *
     * @param globalMore
     */
    fun updateGlobalMore(globalMore: Boolean) {
        // Independent of globalMoreStatus, which has its own setter, updateMoreStatus.
        viewModelScope.launch {
            _globalMore.value = globalMore
        }
    }

    /**
     * Show Global Dialog
     *
     * @param data
     */
    fun showGlobalDialog(data: GlobalDialog) {
        // An equal GlobalDialog emits nothing, so showing the same dialog data again needs a
        // different value in between.
        viewModelScope.launch {
            _globalDialog.value = data
        }
    }

    /**
     * Update Global Post Type
     *
     * @param postIndex
     */
    fun updatePostTypeIndex(postIndex: Int) {
        // Post-type index, stored with no range check.
        viewModelScope.launch {
            _globalPostTypeIndex.value = postIndex
        }
    }

    /**
     * Update Global Leader Type
     *
     * @param leaderIndex
     */
    fun updateLeaderTypeIndex(leaderIndex: Int) {
        // Leader-type index, which starts at 1 before this is first called.
        viewModelScope.launch {
            _globalLeaderTypeIndex.value = leaderIndex
        }
    }

    /**
     * Update Random Number
     *
     * @param randomNumber
     */
    fun updateRandomNumber(randomNumber: Int) {
        // Replaces the start value of 2 with whatever number the caller supplies.
        viewModelScope.launch {
            _globalRandomNumber.value = randomNumber
        }
    }

    /**
     * Update Hashtag Flag
     *
     * @param isSelected
     */
    fun updateHashTagSelected(isSelected: Boolean) {
        // Flag only; no hashtag text is stored with it.
        viewModelScope.launch {
            _globalHashTagSelected.value = isSelected
        }
    }

    /**
     * Update Global Switch
     *
     * @param isSelected
     */
    fun updateGlobalSwitch(isSelected: Boolean) {
        // Passing the value already held sends no update to collectors.
        viewModelScope.launch {
            _globalSwitchON.value = isSelected
        }
    }

    /**
     * Update Show Logout
     *
     * @param isShow
     */
    fun updateLogoutSelected(isShow: Boolean) {
        // Only drives whether logout is shown; no session state changes here.
        viewModelScope.launch {
            _globalShowLogout.value = isShow
        }
    }

    /**
     * Update Search Text
     *
     * @param searchText
     */
    fun updateSearchData(searchText: String) {
        // Stores the search text without trimming; the search toggle in globalSearchTurnOn is left
        // as it is.
        viewModelScope.launch {
            _globalSearchText.value = searchText
        }
    }

    /**
     * Update Search Action
     *
     * @param isTurnOn
     */
    fun updateSearchTurnOn(isTurnOn: Boolean) {
        // Turning search off does not clear globalSearchText, so the old text stays until
        // updateSearchData replaces it.
        viewModelScope.launch {
            _globalSearchTurnOn.value = isTurnOn
        }
    }

    /**
     * Update Account Switch type
     *
     * @param globalAccountSwitch
     */
    fun updateGlobalAccountSwitch(globalAccountSwitch: Boolean) {
        // Separate from globalShowSwitchAccount and from the shared selected account; none of them
        // change together.
        viewModelScope.launch {
            _globalAccountSwitch.value = globalAccountSwitch
        }
    }

    /**
     * Update Delete Alert Flag
     *
     * @param globalDeleteAlert
     */
    fun updateGlobalDeleteAlert(globalDeleteAlert: Boolean) {
        // A repeated true is dropped by StateFlow, so the alert flag must go back to false before
        // it can fire again.
        viewModelScope.launch {
            _globalDeleteAlert.value = globalDeleteAlert
        }
    }

    /**
     * Update Account List Flag
     *
     * @param globalAccountListFlag
     */
    fun updateAccountListFlag(globalAccountListFlag: Boolean) {
        // Flag only; the account list itself is not held here.
        viewModelScope.launch {
            _globalAccountListFlag.value = globalAccountListFlag
        }
    }

    /**
     * Update Room Create flag on OFF/ON
     *
     * @param roomData
     */
    fun updateCreatRoomTurnOn(roomData: RoomData) {
        // Replaces the whole RoomData; callers that change one field must pass a complete object.
        viewModelScope.launch {
            _globleCreatRoomTurnOn.value = roomData
        }
    }

    /**
     * Update Scroll Height
     *
     * @param height
     */
    fun updateHeightToScroll(height: Dp) {
        // Stores the Dp as given, replacing the dimen_50dp start value.
        viewModelScope.launch {
            _globalHeightToScroll.value = height
        }
    }

    /**
     * Update REALISED Data
     *
     * @param realisedData
     */
    fun updateRealisedData(realisedData: RealisedData) {
        // Same flow as the public globalRealisedData, which can also be written directly.
        viewModelScope.launch {
            _globalRealisedData.value = realisedData
        }
    }

    /**
     * Update Watch List Response
     *
     * @param watchlistResponse
     */
    fun addWatchListResponse(watchlistResponse: WatchlistResponse) {
        // Replaces the whole watchlist response; the entry under edit in globalEditWatchlist stays
        // as it was.
        viewModelScope.launch {
            _globalWatchlistResponse.value = watchlistResponse
        }
    }

    /**
     * Update Trading View Flag
     *
     * @param isTradingView
     */
    fun updateTradeView(isTradingView: Boolean) {
        // The only setter whose flow starts true; passing false turns it off.
        viewModelScope.launch {
            _globalTradingView.value = isTradingView
        }
    }

    /**
     * Update Community Bottom Sheet
     *
     * @param isBottomSheet
     */
    fun updateCommunitySheet(isBottomSheet: Boolean) {
        // Flag only; the sheet's content is not stored here.
        viewModelScope.launch {
            _globalCommunityBottomSheet.value = isBottomSheet
        }
    }

    /**
     * Update Switch Account
     *
     * @param switchAccount
     */
    fun updateShowSwitchAccount(switchAccount: Boolean) {
        // Shows or hides the switch-account view; the selected account stays unchanged.
        viewModelScope.launch {
            _globalShowSwitchAccount.value = switchAccount
        }
    }

    /**
     * Update Account Balance Response
     *
     * @param accountBalanceResponse
     */
    fun updateAccountDetails(accountBalanceResponse: AccountBalanceResponse) {
        // The whole balance object is replaced; no field is merged with the old one.
        viewModelScope.launch {
            _globalAccountDetails.value = accountBalanceResponse
        }
    }

    /**
     * Update Social Profile Response
     *
     * @param personalProfilesResponse
     */
    fun updateSocialProfile(personalProfilesResponse: PersonalProfilesResponse) {
        // Replaces the social profile whole.
        viewModelScope.launch {
            _globalSocialProfile.value = personalProfilesResponse
        }
    }

    /**
     * Update Order Loader
     *
     * @param isOrderLoader
     */
    fun updateOrderLoader(isOrderLoader: Boolean) {
        // Nothing turns the loader off on its own, so callers must pass false when loading ends.
        viewModelScope.launch {
            _globalOrderLoader.value = isOrderLoader
        }
    }

    /**
     * Trigger Refresh
     */
    fun triggerRefresh() {
        viewModelScope.launch {
            // The increment runs on the main thread, so calls queued from several threads apply
            // one after another and each gives a new number: 0 becomes 1, then 2. Because every
            // value differs, StateFlow never drops a refresh. After Int.MAX_VALUE it wraps to
            // Int.MIN_VALUE, which is still a new value.
            _globalRefresh.value += 1
        }
    }

    /**
     * Update Global History Tab
     *
     * @param isHistoryTab
     */
    fun updateGlobalHistoryTab(isHistoryTab: Boolean) {
        // Independent of globalIsHistory, which has its own setter.
        viewModelScope.launch {
            _globalHistoryTab.value = isHistoryTab
        }
    }

    /**
     * Update Is Holding
     *
     * @param payload
     */
    fun updateIsHolding(payload: Boolean) {
        // Holding flag, stored as given.
        viewModelScope.launch {
            _globalIsHolding.value = payload
        }
    }

    /**
     * Update Selected Index For Bottom Tabs
     *
     * @param index
     */
    fun updateSelectedIndexForBottomTabs(index: Int) {
        // Bottom tab index, stored with no bounds check.
        viewModelScope.launch {
            _globalState.value = index
        }
    }

    /**
     * Update Open Trade Response
     *
     * @param openTradesResponse
     */
    fun updateTradeResponse(openTradesResponse: OpenTradesResponse) {
        // Writes globalTradeResponse only; openTradeResponse is set by openTrade.
        viewModelScope.launch {
            _globalTradeResponse.value = openTradesResponse
        }
    }

    /**
     * Update Columns
     *
     * @param columns
     */
    fun updateColumns(columns: List<Columns>) {
        // Replaces the whole column list; later edits to the same list inside do not notify
        // collectors.
        viewModelScope.launch {
            _globalColumn.value = columns
        }
    }

    /**
     * Update Order Validation Type Message
     *
     * @param orderValidationTypeMessage
     */
    fun updateOrderValidationTypeMessage(orderValidationTypeMessage: OrderValidationTypeMessage) {
        // Stores the message object as given.
        viewModelScope.launch {
            _globalValidationTypeMessage.value = orderValidationTypeMessage
        }
    }

    /**
     * Show Reminder in Orders Screen
     *
     * @param payload
     */
    fun updateShowReminder(payload: Boolean) {
        // Repeating the same value emits nothing.
        viewModelScope.launch {
            _globalReminderPress.value = payload
        }
    }

    /**
     * Show Closed Position in Orders Screen
     *
     * @param payload
     */
    fun updateShowClosedPositions(payload: PositionClosed) {
        // Replaces the PositionClosed object whole.
        viewModelScope.launch {
            _globalShowPositionClosed.value = payload
        }
    }

    /**
     * Update Socket Response
     *
     * @param socketResponse
     */
    fun updateSocketResponse(socketResponse: SocketResponse) {
        // Rapid calls are conflated, so collectors may see only the latest SocketResponse.
        viewModelScope.launch {
            _globalSocketResponse.value = socketResponse
        }
    }

    /**
     * Update Time Frame
     *
     * @param index
     */
    fun updateTimeFrame(index: Int) {
        // The same index twice gives collectors one update, not two.
        viewModelScope.launch {
            _timeFrameChanged.value = index
        }
    }

    /**
     * Update Position Warning Data
     *
     * @param payload
     */
    fun updateMarginCallMessage(payload: MarginCall) {
        // Replaces the margin-call data whole; globalAmountData is not touched.
        viewModelScope.launch {
            _globalMessageCall.value = payload
        }
    }

    /**
     * Stores amount data separately from the margin-call data, through the same launched
     * assignment.
     */
    fun updateAmountValue(payload: AmountData) {
        viewModelScope.launch {
            _globalAmountData.value = payload
        }
    }

    /**
     * Update User Profile Response
     *
     * @param userProfileResponse
     */
    fun updateUserProfileResponse(userProfileResponse: UserProfileResponse) {
        // Replaces the user profile whole.
        viewModelScope.launch {
            _globalUserProfileResponse.value = userProfileResponse
        }
    }

    /**
     * Update Countries Response
     *
     * @param countriesData
     */
    fun updateCountriesResponse(countriesData: List<CountriesData>) {
        // Any list is stored, including an empty one, which looks the same as the start value.
        viewModelScope.launch {
            _globalCountriesData.value = countriesData
        }
    }

    /**
     * Update CRM User Profile Response
     *
     * @param crmUserProfileResponse
     */
    fun updateCrmUserProfileResponse(crmUserProfileResponse: CrmProfileResponse) {
        // Replaces the CRM profile whole.
        viewModelScope.launch {
            _globalCrmUserProfileResponse.value = crmUserProfileResponse
        }
    }

    /**
     * Shares its name with the editScreenStatus property; it is a setter for that flow, not a
     * getter.
     */
    fun editScreenStatus(status: Boolean) {
        viewModelScope.launch {
            _editScreenStatus.value = status
        }
    }

    /**
     * Stores the keyboard state the caller reports.
     */
    fun updateKeyboardStatus(status: Boolean) {
        viewModelScope.launch {
            _globalIsKeyboardOpen.value = status
        }
    }

    /**
     * Stores any string as the tab type, with no check against known values.
     */
    fun updateTabType(status: String) {
        viewModelScope.launch {
            _globalTabType.value = status
        }
    }

    /**
     * Stores the distance as a Double, with no rounding.
     */
    fun updateGlobalDistance(distance: Double) {
        viewModelScope.launch {
            _globalBottomDistance.value = distance
        }
    }

    /**
     * Separate from updateGlobalMore; each flag has its own flow.
     */
    fun updateMoreStatus(status: Boolean) {
        viewModelScope.launch {
            _globalMoreStatus.value = status
        }
    }

    /**
     * Flag only; the filter and group indexes are left unchanged.
     */
    fun updatePositionFilterStatus(status: Boolean) {
        viewModelScope.launch {
            _globalPositionFilterStatus.value = status
        }
    }

    /**
     * Writes through the public globalSearchValue, which is the same flow as _globalSearchValue,
     * so the result is the same as assigning the private field.
     */
    fun updateSearchValue(type: SearchData) {
        viewModelScope.launch {
            globalSearchValue.value = type
        }
    }

    /**
     * Update Group Message
     *
     * @param payload
     */
    fun updateGroupMessage(payload: MessageData) {
        // Same flow as the public globalGroupMessage, which outside code can also write.
        viewModelScope.launch {
            _globalGroupMessage.value = payload
        }
    }

    /**
     * Update Instrument List
     *
     * @param instrumentResponse
     */
    fun updateInstrumentList(instrumentResponse: InstrumentResponse) {
        // Replaces the instrument list whole.
        viewModelScope.launch {
            _globalInstrumentList.value = instrumentResponse
        }
    }

    /**
     * Update Orders History
     *
     * @param payload
     */
    fun updateIsHistory(payload: Boolean) {
        // Separate from globalHistoryTab.
        viewModelScope.launch {
            _globalIsHistory.value = payload
        }
    }

    /**
     * Update IS Order flag
     *
     * @param payload
     */
    fun updateIsOrder(payload: Boolean) {
        // Order flag, stored as given.
        viewModelScope.launch {
            _globalIsOrder.value = payload
        }
    }

    /**
     * Stores the step as a String, so "-1" and any other text are stored alike.
     */
    fun updateGlobalStep(step: String) {
        viewModelScope.launch {
            _globalStep.value = step
        }
    }



    /**
     * The companion is set up once when the class loads, so every instance shares this one flow
     * and it outlives each ViewModel. It holds a default AccountData until updateGlobalAccountID
     * is first called.
     */
    private companion object { val selectedAccount = MutableStateFlow(AccountData()) }
}
