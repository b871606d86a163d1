/*
 * Gson type token that keeps the Columns element type of List<Columns> at runtime, past erasure.
 */
package com.brilaria.utils

import com.google.gson.reflect.TypeToken
import com.brilaria.views.authorise.market.columns.Columns

internal class ColumnListType : TypeToken<List<Columns>>()
