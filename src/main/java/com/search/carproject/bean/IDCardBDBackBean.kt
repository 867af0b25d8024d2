/*
 * Models an ID-card recognition result: words_result holds an ID number and a name, each a nested
 * words string, alongside direction, status, risk and log metadata.
 */
package com.search.carproject.bean

data class IDCardBDBackBean(
    val direction: Int,
    val idcard_number_type: Int,
    val image_status: String,
    val log_id: Long,
    val risk_type: String,
    val words_result: WordsResult,
    val words_result_num: Int
) {
    data class WordsResult(
        val 公民身份号码: IdCard,
        val 姓名: Name
    ) {
        data class IdCard(
            val words: String
        )

        data class Name(
            val words: String
        )
    }
}
