package app.callback;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.search.carproject.act.ConfirmOrderActivity;
import com.search.carproject.bean.PayMethod;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Keeps pay-method selection single: the clicked row becomes the only checked one.
 */
public final class PayMethodClickListener implements OnItemClickListener {
    public final ConfirmOrderActivity activity;

    public PayMethodClickListener(ConfirmOrderActivity confirmOrderActivity) {
        this.activity = confirmOrderActivity;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        List<PayMethod> list = this.activity.payMethodAdapter.getData();
        for (int index = 0; index < list.size(); index++) {
            list.get(index).setChecked(index == position);
        }
        // Only the exact text "微信支付" maps to payMethod 1. Every other method maps to 2.
        if (TextUtils.equals("微信支付", list.get(position).getMethod())) {
            this.activity.payMethod = 1;
        } else {
            this.activity.payMethod = 2;
        }
        // The whole list is refreshed because the previously checked row can be anywhere.
        this.activity.payMethodAdapter.notifyDataSetChanged();
    }
}
