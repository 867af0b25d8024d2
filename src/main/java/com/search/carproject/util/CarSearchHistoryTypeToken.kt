/*
 * Gson type token for deserializing a list of BackBeanCarIds.
 */
package com.search.carproject.util

import com.google.gson.reflect.TypeToken
import com.search.carproject.bean.BackBeanCarIds

class CarSearchHistoryTypeToken : TypeToken<List<BackBeanCarIds>>()
