/*
 * Pairs a title string with an Int icon value; generated equals and hashCode compare both fields.
 */
package com.search.carproject.bean

data class ReportFail8Bean(
    val title: String,
    val icon: Int
)
