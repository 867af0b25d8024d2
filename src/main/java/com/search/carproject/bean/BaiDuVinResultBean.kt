/*
 * Immutable model of a log id, a count, and a list of text entries, each with a box.
 */
package com.search.carproject.bean

data class BaiDuVinResultBean(
    val log_id: Long,
    val words_result: List<WordsResult>,
    val words_result_num: Int
) {
    data class WordsResult(
        val location: Location,
        val words: String
    ) {
        /**
         * The box is a left/top offset plus integer width and height.
         */
        data class Location(
            val height: Int,
            val left: Int,
            val top: Int,
            val width: Int
        )
    }
}
