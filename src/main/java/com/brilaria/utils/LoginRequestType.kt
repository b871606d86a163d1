/*
 * Gson type token that keeps LoginRequest as the target type when reading or writing JSON.
 */
package com.brilaria.utils

import com.google.gson.reflect.TypeToken
import com.brilaria.models.request.LoginRequest

internal class LoginRequestType : TypeToken<LoginRequest>()
