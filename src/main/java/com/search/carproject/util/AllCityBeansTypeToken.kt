/*
 * Gson type token for deserializing a list of AllCitysBean.Data.
 */
package com.search.carproject.util

import com.google.gson.reflect.TypeToken
import com.search.carproject.bean.AllCitysBean

class AllCityBeansTypeToken : TypeToken<List<AllCitysBean.Data>>()
