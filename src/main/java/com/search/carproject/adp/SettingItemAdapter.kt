/*
 * Binds each SetBean to an item_setting row through data binding.
 */
package com.search.carproject.adp

import android.widget.Switch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.search.carproject.R
import com.search.carproject.bean.SetBean
import com.search.carproject.databinding.ItemSettingBinding
import listener.SettingSwitchClickListener

class SettingItemAdapter(list: MutableList<SetBean>?) :
    BaseQuickAdapter<SetBean,BaseDataBindingHolder<ItemSettingBinding>>(R.layout.item_setting,list) {
    override fun convert(holder: BaseDataBindingHolder<ItemSettingBinding>, item: SetBean) {

        // If the holder has no binding, this call is skipped and the row keeps its old bean.
        holder.dataBinding?.setBean(item)
        val switch = holder.getView<Switch>(R.id.mySwitch)
        // Each bind sets a new SettingSwitchClickListener on the switch.
        switch.setOnClickListener(SettingSwitchClickListener())
    }
}
