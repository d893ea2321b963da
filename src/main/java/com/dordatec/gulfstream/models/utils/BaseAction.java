/*
 * Contract for a serializable action that exposes an icon and a name, both as int ids and as
 * values looked up through a Context.
 */
package com.dordatec.gulfstream.models.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public interface BaseAction extends Serializable {
    Drawable getIcon(Context context);
    String getName(Context context);
    int getIconId();
    int getNameId();
}
