/*
 * Immutable model holding a log id, a result count, and a nested group of eleven Chinese-labelled
 * fields, each wrapping one words string.
 */
package com.search.carproject.bean

data class BaiDuDrivingLicenseBean(
    val log_id: Long,
    val words_result: WordsResult,
    val words_result_num: Int
) {
    data class WordsResult(
        val 住址: WordsBean,
        val 使用性质: WordsBean,
        val 发动机号码: WordsBean,
        val 发证单位: WordsBean,
        val 发证日期: WordsBean,
        val 号牌号码: WordsBean,
        val 品牌型号: WordsBean,
        val 所有人: WordsBean,
        val 注册日期: WordsBean,
        val 车辆类型: WordsBean,
        val 车辆识别代号: WordsBean
    ) {
        /**
         * Every labelled field shares this single-string wrapper.
         */
        data class WordsBean(
            val words: String
        )
    }
}
