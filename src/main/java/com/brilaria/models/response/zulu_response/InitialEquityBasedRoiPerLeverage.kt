/*
 * Declares a class with no properties; equality comes from Any, so instances never equal each
 * other.
 */
package com.brilaria.models.response.zulu_response

class InitialEquityBasedRoiPerLeverage
