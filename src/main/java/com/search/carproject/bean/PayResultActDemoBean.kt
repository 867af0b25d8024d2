/*
 * Immutable response holder with code, date, message and a Data payload, which nests two lists:
 * Comment records (comment, img, username) and ReportExample records (title, url).
 */
package com.search.carproject.bean

data class PayResultActDemoBean(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    data class Data(
        val comment: List<Comment>,
        val report_example: List<ReportExample>
    ) {
        data class Comment(
            val comment: String,
            val img: String,
            val username: String
        )

        data class ReportExample(
            val title: String,
            val url: String
        )
    }
}
