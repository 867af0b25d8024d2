/*
 * Holds data-binding fields for a screen's title, content and hint, plus an enabled flag
 * initialized from App.isEnabled.
 */
package com.search.carproject.vm

import androidx.databinding.ObservableField

import com.search.carproject.App
import com.search.carproject.base.BaseViewModel

class BreakRuleVM:BaseViewModel() {
    @JvmField
    var title=ObservableField<String>()
    @JvmField
    var content=ObservableField<String>()
    @JvmField
    var hint=ObservableField<String>()
    @JvmField
    var enabled= App.isEnabled
}
