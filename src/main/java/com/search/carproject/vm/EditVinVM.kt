/*
 * Holds one observable vinCode string that layouts can bind to.
 */
package com.search.carproject.vm

import androidx.databinding.ObservableField

import com.search.carproject.base.BaseViewModel

class EditVinVM : BaseViewModel(){
    val vinCode= ObservableField<String>()
}
