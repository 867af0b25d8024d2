package v2;

import com.search.carproject.bean.TokenBean;
import com.search.carproject.frm.MyFragment;

import app.net.callback.LoginCallBack;

/**
 * The My tab's user data after UPDATE_USER_INFO: saved and VIP-flagged as after a login
 * (LoginCallBack), then shown.
 */
public final class UserInfoCallback extends LoginCallBack {
    private final MyFragment fragment;

    public UserInfoCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TokenBean bean) {
        super.onSuccess(bean);
        fragment.refreshUserInfo();
    }
}
