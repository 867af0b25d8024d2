package com.search.carproject.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.search.carproject.R;
import com.search.carproject.bean.SetBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A settings row (item_setting) shows its SetBean, and its switch writes back into the bean. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the row needs nothing of App (not in the build yet)
public class ItemSettingBindingTest {

    @Test
    public void rowShowsBeanAndSwitchWritesBack() {
        Context context = RuntimeEnvironment.getApplication();
        View row = LayoutInflater.from(context).inflate(R.layout.item_setting, null);
        // what the app's DataBinderMapperImpl makes for the tag layout/item_setting_0
        ItemSettingBinding binding = new ItemSettingBindingImpl(row, null);
        SetBean bean = new SetBean(3, "清理缓存", true, "12.5MB", false);

        // as SettingItemAdapter.convert: setBean only; the rebind runs on the main looper
        binding.setBean(bean);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("清理缓存", binding.tvTitle.getText().toString());
        assertEquals("12.5MB", binding.tvSubtitle.getText().toString());
        assertEquals(View.VISIBLE, binding.ivIcon.getVisibility());
        assertEquals(View.VISIBLE, binding.switchToggle.getVisibility());
        assertEquals(binding.switchToggle, row.findViewById(R.id.mySwitch));

        binding.switchToggle.setChecked(true);
        assertTrue(bean.getSwitchState());
    }
}
