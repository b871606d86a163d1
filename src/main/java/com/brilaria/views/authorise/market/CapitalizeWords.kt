/*
 * Title-cases the first character of a string using locale-neutral rules.
 */
package com.brilaria.views.authorise.market

import java.util.Locale

internal object CapitalizeWords : (String) -> CharSequence {
    override operator fun invoke(it: String): CharSequence {
        return it.capitalize(Locale.ROOT)
    }
}
