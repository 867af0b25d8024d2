/*
 * Holds the codes, message, request identifiers and vendor name of an error result, all non-null.
 */
package com.search.carproject.bean

data class AliLoginError(
    val carrierFailedResultData: String,
    val code: String,
    val msg: String,
    val requestCode: Int,
    val requestId: String,
    val vendorName: String
)
