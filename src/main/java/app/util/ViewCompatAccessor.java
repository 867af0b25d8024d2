/*
 * Static helpers that each forward to one framework method on a color, menu item, text view,
 * shortcut manager or GNSS status. Two of them fix an argument themselves instead of taking it
 * from the caller.
 */
package app.util;

import android.content.pm.ShortcutManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.GnssStatus;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

final public class ViewCompatAccessor {

    /**
     * See {@link Color#getComponent(int)}; returns the component at index 2.
     */
    static public float getComponent(Color color) {
        // The component index is always 2, so callers cannot choose another component.
        return color.getComponent(2);
    }

    /**
     * See {@link MenuItem#setAlphabeticShortcut(char, int)}.
     */
    static public void setAlphabeticShortcut(MenuItem item, char alphaChar, int alphaModifiers) {
        // The modifier mask is forwarded together with the character, unchanged.
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    /**
     * See {@link MenuItem#setIconTintList(ColorStateList)}.
     */
    static public void setIconTintList(MenuItem item, ColorStateList iconTintList) {
        item.setIconTintList(iconTintList);
    }

    /**
     * See {@link TextView#setAutoSizeTextTypeUniformWithPresetSizes(int[], int)}.
     */
    static public void setAutoSizeTextTypeUniformWithPresetSizes(TextView textView, int[] presetSizes) {
        // Preset sizes are always read as pixels through COMPLEX_UNIT_PX, so callers must pass
        // pixel values, not sp or dp.
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, TypedValue.COMPLEX_UNIT_PX);
    }

    /**
     * See {@link ShortcutManager#isRequestPinShortcutSupported()}.
     */
    static public boolean isRequestPinShortcutSupported(ShortcutManager shortcutManager) {
        return shortcutManager.isRequestPinShortcutSupported();
    }

    /**
     * See {@link GnssStatus#hasCarrierFrequencyHz(int)}.
     */
    static public boolean hasCarrierFrequencyHz(GnssStatus gnss, int satelliteIndex) {
        return gnss.hasCarrierFrequencyHz(satelliteIndex);
    }

}
