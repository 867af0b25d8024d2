/*
 * Pairs a key string with a value string.
 */
package com.search.carproject.bean

data class KeyValueItemBean(val key: String, val value: String) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var colorType = 0
}
