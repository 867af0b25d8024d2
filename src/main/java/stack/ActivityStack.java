package stack;

import android.app.Activity;

import java.util.Stack;

/**
 * The one list of open activities: the base activities push and pop here, BaseSubscriber shows
 * its loading dialog on the top one, and MainActivity finishes them all on exit.
 */
public class ActivityStack {
    public static ActivityStack instance;
    public static Stack<Activity> activityStack;
}
