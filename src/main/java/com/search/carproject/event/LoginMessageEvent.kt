/*
 * Login event that adds a nullable Int type to BaseMessageEvent's code and message.
 */
package com.search.carproject.event

class LoginMessageEvent(
    code: String?,
    message: String?,
    type: Int
) : BaseMessageEvent(code, message) {
    var type: Int? = type
}
