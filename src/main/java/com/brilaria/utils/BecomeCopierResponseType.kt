/*
 * Gson type token that keeps BecomeCopierResponse as the target type when reading or writing JSON.
 */
package com.brilaria.utils

import com.google.gson.reflect.TypeToken
import com.brilaria.models.response.BecomeCopierResponse

internal class BecomeCopierResponseType : TypeToken<BecomeCopierResponse>()
