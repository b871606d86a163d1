/*
 * Gson type token that keeps AccountData as the target type when reading or writing JSON.
 */
package com.brilaria.utils

import com.google.gson.reflect.TypeToken
import com.brilaria.models.response.AccountData

internal class SelectedAccountDetailsType : TypeToken<AccountData>()
