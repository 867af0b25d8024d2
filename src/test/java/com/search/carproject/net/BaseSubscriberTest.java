/*
 * Registers the test on EventBus's default bus and feeds BaseSubscriber instances one answer each,
 * recording every callback and event in order in calls. The expected list shows 2000 going to
 * onSuccess with the entry's message. It shows 4003 posting LOGIN_OUT before onFail with a fixed
 * message rather than the entry's own, any other code going to onFail with its message, and
 * onError passing the exception's message.
 */
package com.search.carproject.net;

import static org.junit.Assert.assertEquals;

import com.search.carproject.bean.BaseEntry;
import com.search.carproject.event.BaseMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** BaseSubscriber routes each answer by its code: 2000 success, 4003 logged out, else failure. */
@RunWith(RobolectricTestRunner.class)
public class BaseSubscriberTest {
    private final List<String> calls = new ArrayList<>();

    private final NetCallBack<BaseEntry> callBack = new NetCallBack<BaseEntry>() {
        @Override
        public void onSuccess(BaseEntry entry) {
            calls.add("success " + entry.getMessage());
        }

        @Override
        public void onFail(String msg) {
            calls.add("fail " + msg);
        }
    };

    /**
     * EventBus's default POSTING thread mode delivers on the posting thread at once, so the event
     * lands in calls between the callback entries.
     */
    @Subscribe
    public void onEvent(BaseMessageEvent event) {
        calls.add("event " + event.getTag());
    }

    @Test
    public void routesByCode() {
        // Unregistering in finally keeps the app-wide default bus from holding this test object if
        // an onNext throws.
        EventBus.getDefault().register(this);
        try {
            new BaseSubscriber<>(callBack, false).onNext(new BaseEntry(2000, "ok", ""));
            new BaseSubscriber<>(callBack, false).onNext(new BaseEntry(4003, "token", ""));
            new BaseSubscriber<>(callBack, false).onNext(new BaseEntry(5001, "VIN有误", ""));
            new BaseSubscriber<>(callBack, false).onError(new RuntimeException("timeout"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of("success ok", "event LOGIN_OUT", "fail 身份验证过期", "fail VIN有误", "fail timeout"), calls);
    }
}
