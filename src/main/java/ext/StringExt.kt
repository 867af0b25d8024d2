package ext

import app.vkey.prefs.CommonUtils

/** The text, or the no-value mark (see CommonUtils.orEmptyText). */
fun String?.displayValue(): String = CommonUtils.orEmptyText(this)

/** The number in the text, 0 when there is none (see CommonUtils.toFloatValue). */
fun String?.toFloatValue(): Float = CommonUtils.toFloatValue(this)
