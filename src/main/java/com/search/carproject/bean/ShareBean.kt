/*
 * Pairs a mutable Int res with mutable display text.
 */
package com.search.carproject.bean

data class ShareBean(
    var res: Int, var text: String)
