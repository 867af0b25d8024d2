/*
 * Static pass-through helpers, each calling one framework method on the given object and returning
 * its result unchanged, so callers reach these methods through a single class.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationChannelGroup;
import android.content.pm.ShortcutInfo;
import android.icu.text.DecimalFormatSymbols;

final public class CompatAccessor {

    /**
     * See {@link ShortcutInfo#getDisabledReason()}.
     */
    static public int getDisabledReason(ShortcutInfo shortcut) {
        return shortcut.getDisabledReason();
    }

    /**
     * See {@link NotificationChannelGroup#getDescription()}.
     */
    static public String getDescription(NotificationChannelGroup group) {
        return group.getDescription();
    }

    /**
     * See {@link Notification.Action.Builder#setSemanticAction(int)}.
     */
    static public void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        // The semantic action value is forwarded as given and nothing is returned. A null builder
        // throws NullPointerException.
        builder.setSemanticAction(semanticAction);
    }

    /**
     * See {@link DecimalFormatSymbols#getDigitStrings()}.
     */
    static public String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

}
