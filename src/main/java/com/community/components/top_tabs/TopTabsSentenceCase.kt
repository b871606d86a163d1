package com.community.components.top_tabs

// Capitalizes the first character of a word
internal object TopTabsSentenceCase : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence {
        if (word.isNotEmpty()) {
            return buildString {
                val char = word[0]
                // Only the first character changes, so "tOP" becomes "TOP". An empty string is
                // returned as given.
                append(if (char.isLowerCase()) char.titlecase() else char.toString())
                append(word.substring(startIndex = 1))
            }
        }
        return word
    }
}

internal fun String.toSentenceCaseWord(): String = TopTabsSentenceCase(this).toString()

/** Lower-cases the text, then capitalises each space-separated word. */
internal fun String.toSentenceCase(): String =
    lowercase(java.util.Locale.ROOT).split(" ").joinToString(" ") { it.toSentenceCaseWord() }
