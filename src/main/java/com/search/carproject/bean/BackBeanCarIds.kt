package com.search.carproject.bean

/**
 * @Description ID相关
 */
data class BackBeanCarIds(
    var backId1: String,
    var backId2: String,
    var backName1: String,
    var backName2: String,
)
