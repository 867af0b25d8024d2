package callback

import com.search.carproject.App
import com.search.carproject.bean.TokenBean
import com.search.carproject.frm.VipFragment
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.GlideUtil

/**
 * The VIP tab's header: sets the VIP state and shows name, avatar and the membership line
 * (expiry for a member, the offer otherwise; onLoggedOut resets the same views).
 */
class VipDataCallback(val fragment: VipFragment) : NetCallBack<TokenBean>() {
    override fun onSuccess(bean: TokenBean) {
        val user = bean.data ?: return
        // Only vip == 2 counts as a member, as on the My tab.
        App.isVip = user.vip == 2
        fragment.mTvUserName.text = user.nick_name
        GlideUtil(fragment.requireActivity()).dspImageRound(user.img, fragment.mIvHdeader)
        fragment.mTvVipContent.text =
            if (App.isVip) user.vip_limit_time + "到期" else "开通VIP，立享8项专属特权"
    }
}
