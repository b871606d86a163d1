package com.alvevik.di

import com.alvevik.utils.Utils
import javax.inject.Inject

/** Sets the CRM host that every DealApiService call builds its URL from. */
class BaseUrlProvider @Inject constructor() {
    fun updateCrmBaseUrl(url: String) {
        Utils.API_CRM_BASE_URL = url
    }
}
