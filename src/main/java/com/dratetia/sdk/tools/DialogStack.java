package com.dratetia.sdk.tools;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The SDK's dialogs over each game activity: only the top one shows, and going back shows the one
 * under it again.
 */
public class DialogStack {
    private static final Map<Activity, List<Dialog>> STACKS = new WeakHashMap<>();

    /** Hides the dialog on top, then shows this one on top of it. */
    public static void addDialog(Activity activity, Dialog dialog) {
        List<Dialog> stack = stack(activity);
        stack.remove(dialog);
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).hide();
        }
        stack.add(dialog);
        dialog.show();
    }

    /** Closes the dialog on top and shows the one under it. */
    public static void showPrevious(Activity activity) {
        List<Dialog> stack = stack(activity);
        if (stack.isEmpty()) {
            return;
        }
        stack.remove(stack.size() - 1).dismiss();
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).show();
        }
    }

    /** Closes every dialog of the activity. */
    public static void removeAllDialog(Activity activity) {
        List<Dialog> stack = stack(activity);
        List<Dialog> dialogs = new ArrayList<>(stack);
        stack.clear();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            dialogs.get(i).dismiss();
        }
    }

    public static void closeAll(Activity activity) {
        removeAllDialog(activity);
    }

    public static void exitAllDialog(Activity activity) {
        removeAllDialog(activity);
    }

    private static List<Dialog> stack(Activity activity) {
        List<Dialog> stack = STACKS.get(activity);
        if (stack == null) {
            stack = new ArrayList<>();
            STACKS.put(activity, stack);
        }
        return stack;
    }
}
