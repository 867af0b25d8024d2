/*
 * Bundles code, date and message with contact details, a qq and telephone string, nested two
 * levels inside data.
 */
package com.search.carproject.bean

data class ContServiceBean(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    data class Data(
        val contact: Contact
    ) {
        data class Contact(
            val qq: String,
            val telephone: String
        )
    }
}
