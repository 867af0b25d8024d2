package app.callback;

import androidx.core.util.Consumer;

import com.search.carproject.bean.UrlBean;
import com.search.carproject.net.NetCallBack;

/**
 * Hands the report link from a successful request to the screen that shares or copies it.
 */
public final class VehicleUrlCallback extends NetCallBack<UrlBean> {
    public final Consumer<String> onUrl;

    public VehicleUrlCallback(Consumer<String> onUrl) {
        this.onUrl = onUrl;
    }

    @Override
    public final void onSuccess(UrlBean bean) {
        // Later reads see only what the last successful response set.
        onUrl.accept(bean.getData().getUrl());
    }
}
