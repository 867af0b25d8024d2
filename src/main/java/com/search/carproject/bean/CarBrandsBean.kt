/*
 * Models a car brand response holding a full brand list and a hot brand list, both using the same
 * Brand type.
 */
package com.search.carproject.bean

data class CarBrandsBean(val code: Int, val data: Data, val date: String, val message: String) {
    data class Data(val brandList: List<Brand>, val hotList: List<Brand>) {
        /**
         * showSecTitle and lastSecItem are var, so section display flags can be set after parsing.
         */
        data class Brand(
            val abbr_name: String,          //缩写
            val brand_id: String,			//车品牌ID
            val logo: String,				//车品牌ICON
            val name: String,				//车品牌名称
            val abbr_letter: String,				//首字母
            var showSecTitle: Boolean,                //是否显示section标题
            var lastSecItem: Boolean            //是否是section最后一个
        )
    }
}
