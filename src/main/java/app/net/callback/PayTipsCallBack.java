/*
 * Stores in SPUtils whether to show the tips dialog: true exactly when the response's if_pay flag
 * is false.
 */
package app.net.callback;

import com.search.carproject.bean.CheckUserPayBean;
import com.search.carproject.net.NetCallBack;
import com.search.carproject.util.SPUtils;

public final class PayTipsCallBack extends NetCallBack<CheckUserPayBean> {

    @Override
    public void onSuccess(CheckUserPayBean bean) {
        SPUtils.INSTANCE.putShowTipsDialog(!bean.getData().getIf_pay());
    }
}
