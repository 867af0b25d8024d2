package app.callback;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.search.carproject.bean.PayMethod;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import constant.PayConstants;

/**
 * Keeps pay-method selection single: the clicked row becomes the only checked one, and its code
 * goes to the screen that owns the list (order confirmation, pay sheet, VIP sheet, VIP tab).
 */
public final class PayMethodClickListener implements OnItemClickListener {

    /** Receives the chosen pay-method code. */
    public interface OnPick {
        void onPick(int payCode);
    }

    public final OnPick onPick;

    public PayMethodClickListener(OnPick onPick) {
        this.onPick = onPick;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        List<PayMethod> list = (List<PayMethod>) adapter.getData();
        for (int index = 0; index < list.size(); index++) {
            list.get(index).setChecked(index == position);
        }
        // Only the exact text "微信支付" maps to WeChat. Every other method maps to Alipay.
        if (TextUtils.equals("微信支付", list.get(position).getMethod())) {
            onPick.onPick(PayConstants.WECHAT);
        } else {
            onPick.onPick(PayConstants.ALIPAY);
        }
        // The whole list is refreshed because the previously checked row can be anywhere.
        adapter.notifyDataSetChanged();
    }
}
