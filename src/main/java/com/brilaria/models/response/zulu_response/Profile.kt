/*
 * Holds one profile record as an immutable value, grouping broker, country, currency, approval and
 * visibility flags with a nested connectivity status that sits next to its numeric id.
 */
package com.brilaria.models.response.zulu_response

/**
 * No property is nullable or has a default, so every construction must pass all of them, and the
 * generated equals, hashCode and copy cover every field, including the list. Backticks let
 * `public` serve as a property name despite being a Kotlin modifier.
 */
data class Profile(
    val active: Boolean,
    val baseCurrencyName: String,
    val baseCurrencySymbol: String,
    val brokerAccountId: Int,
    val brokerId: Int,
    val brokerLogo: String,
    val brokerName: String,
    val brokerShortName: String,
    val connectivityStatus: ConnectivityStatus,
    val connectivityStatusId: Int,
    val countryId: Int,
    val countryIsoCode: String,
    val countryName: String,
    val countryNameResourceId: String,
    val cryptoTrader: Boolean,
    val customerAvatarUrl: String,
    val demo: Boolean,
    val ea: Boolean,
    val feedGroupId: Int,
    val flavorId: Int,
    val id: Int,
    val leverage: Double,
    val loggedInRecently: Boolean,
    val name: String,
    val pageVisits: Int,
    val photoApproved: Boolean,
    val preferredStatisticsDisplayMode: String,
    val profitSharingTraderOnly: Boolean,
    val `public`: Boolean,
    val publicTradeHistory: Boolean,
    val registrationDate: Long,
    val regulatedInEu: Boolean,
    val strategyDesc: String,
    val strategyDescApproved: Boolean,
    val strategyDescDateUpdate: Long,
    val valid: Boolean,
    val videoApproved: Boolean,
    val whitelabelFlavorIdsScope: List<Int>,
    val zuluAccountId: Int
)
