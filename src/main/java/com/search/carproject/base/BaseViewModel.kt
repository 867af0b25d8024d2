/*
 * Common ViewModel base required as the VM bound of BaseVMActivity.
 */
package com.search.carproject.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
