/*
 * Gson type token that keeps Filter as the target type when reading or writing JSON.
 */
package com.brilaria.utils

import com.google.gson.reflect.TypeToken
import com.brilaria.views.authorise.portfolio.Filter

internal class FilterType : TypeToken<Filter>()
