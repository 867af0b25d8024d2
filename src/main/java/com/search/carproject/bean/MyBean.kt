/*
 * Immutable holder of five values; as a data class it gets value-based equals, hashCode and copy.
 */
package com.search.carproject.bean

data class MyBean(val showType:Int,val icon:Int,val text:String,val showTop:Boolean,val showArr:Boolean)
