/*
 * Looks up the app's resource IDs by name and type at runtime with getIdentifier, searching the
 * context's own package. An unknown name yields 0.
 */
package com.lecloud.skin.ui.util;

import android.content.Context;

public class ResourceUtils {


    private static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type,
                context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }


    public static int getViewId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

}
