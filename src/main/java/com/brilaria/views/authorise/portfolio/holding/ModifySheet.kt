package com.brilaria.views.authorise.portfolio.holding

/**
 * The same sheet state as DealModifySheet, under the name the plain holdings use.
 */
typealias ModifySheet = DealModifySheet
