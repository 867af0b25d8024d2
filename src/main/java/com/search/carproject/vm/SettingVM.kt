/*
 * Declares a BaseViewModel subclass with no body, adding no state of its own.
 */
package com.search.carproject.vm

import com.search.carproject.base.BaseViewModel

class SettingVM : BaseViewModel()
