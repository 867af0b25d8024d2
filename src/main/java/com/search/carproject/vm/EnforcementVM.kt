/*
 * Holds observable content and hint strings for binding, plus an enabled flag initialized from
 * App.isEnabled.
 */
package com.search.carproject.vm

import androidx.databinding.ObservableField

import com.search.carproject.App
import com.search.carproject.base.BaseViewModel

class EnforcementVM : BaseViewModel(){
    @JvmField
    var enabled= App.isEnabled
    @JvmField
    val contentText=ObservableField<String>()
    @JvmField
    val hintText=ObservableField<String>()
}
