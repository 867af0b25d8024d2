package com.search.carproject.bean

//用户例子实体类
data class UserExampleItem(
    var showTitle:Boolean,
    val text:String,
    val imgres:Int)
