/*
 * Models a vehicle info response: brand, engine number, first registration date, model description
 * code and VIN.
 */
package com.search.carproject.bean

data class CarDr5Info(val code: Int, val data: Data, val date: String, val message: String) {
    data class Data(
        val brandName: String,          //车品牌
        val engineNumber: String,			//发动机号
        val firstIssueDate: String,				//首次登记日期
        val type: String,				//车型说明编码
        val vin: String                //车架号
    )
}
