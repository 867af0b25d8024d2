/*
 * Immutable response wrapper; its payload field data has type Muil.
 */
package com.search.carproject.bean

data class EmergencyReportBean(
    val code: Int,
    val date: String,
    val data: Muil,
    val message: String
)
