package com.search.carproject.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class EnforcementPersonBean(
  val code: Int,
  val `data`: List<Data>?,
  val date: String,
  val message: String
) {
  data class Data(
    val idcard: String,
    val list: List<Person>?,
    val realname: String,
    val sex: String
  ) {
    /**
     * Unlike the other fields, titleLay, itemNum and itemType are var and non-null, so they can be
     * set after construction; itemType overrides MultiItemEntity.
     */
    data class Person(
      val addtime: Int,
      val age: String?,
      val baseonno: String?,
      val baseonorg: String?,
      val caseno: String?,
      val court: String?,
      val description: String?,
      val duty: String?,
      val filingdate: String?,
      val idcard: String?,
      val performance: String?,
      val province: String?,
      val pubdate: String?,
      val realname: String?,
      val sex: String?,
      var titleLay: Boolean,
      var itemNum: Int,
      override var itemType: Int
    ) : MultiItemEntity
  }
}
