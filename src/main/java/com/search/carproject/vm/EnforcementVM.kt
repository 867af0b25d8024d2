package com.search.carproject.vm

import androidx.databinding.ObservableField

import com.search.carproject.App
import com.search.carproject.base.BaseViewModel

class EnforcementVM : BaseViewModel(){
    /**
     * Read from App.isEnabled once, when this view model is constructed.
     */
    var enabled= App.isEnabled
    val contentText=ObservableField<String>()
    val hintText=ObservableField<String>()
}
