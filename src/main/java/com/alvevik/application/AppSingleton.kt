package com.alvevik.application

import androidx.navigation.NavController
import com.alvevik.payload.DataHelper
import com.alvevik.payload.req.SignupRequest
import com.alvevik.payload.res.CountriesData
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountData

/**
 * Process-wide holder created once in the companion object. The private constructor makes
 * getInstance the only way to reach it.
 */
class AppSingleton private constructor() {
    /**
     * Stays null until setGlobalNavController is called.
     */
    var navController: NavController? = null
    var isEu = false
    fun setGlobalNavController(navController: NavController) {
        this.navController = navController
    }

    fun getNavGraphController(): NavController? {
        return navController
    }


    companion object {
        private val instance = AppSingleton()
        fun getInstance(): AppSingleton {
            return instance
        }
    }

    var tradeViewModal: TradeViewModal = TradeViewModal()

    var signupRequest: SignupRequest = SignupRequest()

    var dataHelper: DataHelper = DataHelper()

    var chartUrl: String = ""

    var filteredCountries: List<CountriesData> = ArrayList()

    var accountList: List<AccountData> = ArrayList()


}
