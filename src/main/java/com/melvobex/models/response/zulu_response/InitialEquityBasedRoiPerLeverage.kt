/*
 * Declares an empty, non-data class; equals is not overridden, so two instances compare by
 * identity.
 */
package com.melvobex.models.response.zulu_response

class InitialEquityBasedRoiPerLeverage
