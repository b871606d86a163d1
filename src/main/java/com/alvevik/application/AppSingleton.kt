/*
 * Holds process-wide state that screens share through one eagerly created instance: the navigation
 * controller, the EU flag, the trade view model, a signup request being filled in, country and
 * account lists, and a chart address. Nothing here is synchronised. Every field except
 * navController starts with a non-null default, so reads made before any setter runs still get a
 * value.
 */
package com.alvevik.application

import androidx.navigation.NavController
import com.alvevik.payload.DataHelper
import com.alvevik.payload.req.SignupRequest
import com.alvevik.payload.res.CountriesData
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountData

class AppSingleton private constructor() {
    var navController: NavController? = null
    var isEu = false
    /** The names the screens use for navController and isEu; the setters' JVM names keep clear of setGlobalNavController and setEu. */
    @set:JvmName("assignGlobalNavController") var globalNavController by this::navController
    @set:JvmName("assignEu") var eu by this::isEu
    fun setGlobalNavController(navController: NavController) {
        this.navController = navController
    }

    fun getNavGraphController(): NavController? {
        return navController
    }


    companion object {
        @JvmField val instance = AppSingleton()
        fun getInstance(): AppSingleton {
            return instance
        }
    }

    var tradeViewModal: TradeViewModal = TradeViewModal()

    var signupRequest: SignupRequest = SignupRequest()

    @JvmField var dataHelper: DataHelper = DataHelper()
    fun getDataHelper() = dataHelper

    var chartUrl: String = ""

    var filteredCountries: List<CountriesData> = ArrayList()

    @JvmField var accountList: List<AccountData> = ArrayList()
    /**
     * Stores the caller's list reference itself, so later changes to a mutable list passed here
     * show up in accountList.
     */
    fun setAccountList(list: List<AccountData>) { accountList = list }


}
