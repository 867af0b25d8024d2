/*
 * An empty BaseViewModel subclass that adds no fields or behavior.
 */
package com.search.carproject.vm

import com.search.carproject.base.BaseViewModel

class NoViewModel: BaseViewModel(){

}
