/*
 * Binds enforcement person records in two layouts. Each item's own item type picks the layout:
 * type 1 is a header row with the owner's realname, idcard, sex and a count sentence, and type 2
 * is a case row with caseno, performance, filingdate, duty and baseonorg. Both kinds are the same
 * Person class, so one list mixes them, and their order decides which header sits above which
 * cases.
 */
package com.search.carproject.adp

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.EnforcementPersonBean

/**
 * The adapter starts with no data; its list is supplied later through the base adapter.
 */
class EnforcementAdapter : BaseMultiItemQuickAdapter<EnforcementPersonBean.Data.Person, BaseViewHolder>(null) {
    init {
        addItemType(1, R.layout.item_enforcement_person_title)
        addItemType(2, R.layout.item_enforcement_person)
    }

    override fun convert(helper: BaseViewHolder, item: EnforcementPersonBean.Data.Person) {
        val enforcement = item
        when (helper.itemViewType) {
            1 -> {
                val spanStr = SpannableString("该车主共存在 ${enforcement.itemNum}条 失信记录")
                // Colours the count and the character after it white. The sentence puts the number
                // at index 7, after six characters and a space, so for itemNum 12 the span runs
                // from 7 to an exclusive end of 10, covering both digits and the following
                // character.
                spanStr.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
                    7,
                    8 + enforcement.itemNum.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                helper.setText(R.id.tvEnforcementPersonTitleName, "车主姓名:   ${enforcement.realname}")
                    .setText(R.id.tvEnforcementPersonTitleIdNo, "身份证号:   ${enforcement.idcard}")
                    .setText(R.id.tvEnforcementPersonTitleSex, "性       别:   ${enforcement.sex}")
                    .setText(R.id.tvEnforcementPersonTitleNum, spanStr)
            }

            2 -> {
                helper.setText(R.id.tvEnforcementPersonCaseNum, enforcement.caseno)
                    .setText(R.id.tvEnforcementPersonCaseDes, "履行情况：${enforcement.performance}")
                    .setText(R.id.tvEnforcementPersonCaseTime, "立案时间：${enforcement.filingdate}")
                    .setText(R.id.tvEnforcementPersonCaseEfDuty, "生效义务：${enforcement.duty}")
                    .setText(R.id.tvEnforcementPersonCaseEnforcementAgency, "执行法院：${enforcement.baseonorg}")
            }
        }
    }
}
