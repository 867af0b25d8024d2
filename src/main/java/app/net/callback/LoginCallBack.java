/*
 * On a non-null token response, saves the response data as JSON in SPUtils and sets App.isVip;
 * failures do nothing.
 */
package app.net.callback;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.App;
import com.search.carproject.bean.TokenBean;
import com.search.carproject.net.NetCallBack;
import com.search.carproject.util.SPUtils;

public class LoginCallBack extends NetCallBack<TokenBean> {

    @Override
    public void onSuccess(TokenBean bean) {
        // Only a vip value of 2 sets App.isVip; any other value clears it.
        if (bean != null) {
            //保存用户信息
            String userInfo = GsonUtils.toJson(bean.getData());
            SPUtils.INSTANCE.putLoginInfoBean(userInfo);
            //设置App的会员状态
            App.isVip = bean.getData().getVip() == 2;
        }
    }

    @Override
    public void onFail(String msg) {
    }
}
