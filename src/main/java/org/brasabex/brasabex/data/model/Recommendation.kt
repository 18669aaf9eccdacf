/*
 * Holds one recommendation: id, done flag, symbol, text and an optional done timestamp.
 */
package org.brasabex.brasabex.data.model

data class Recommendation(
        val id: Int,
        val is_done: Boolean,
        val symbol: String,
        val text: String,
        val done_ts: String?
)
