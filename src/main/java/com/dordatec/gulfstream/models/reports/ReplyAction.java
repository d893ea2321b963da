/*
 * Lists the two actions a reply offers, resending and deleting. Each constant pairs a drawable
 * resource with a string resource, and the getters resolve them against a supplied Context.
 */
package com.dordatec.gulfstream.models.reports;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.utils.BaseAction;

import java.io.Serializable;

public enum ReplyAction implements BaseAction, Serializable {
    RESEND(R.drawable.ic_reply_black_24dp, R.string.resend),
    DELETE(R.drawable.icn_del, R.string.delete),;

    private final int iconId;
    private final int nameId;

    ReplyAction(int icon, int name) {
        iconId = icon;
        nameId = name;
    }

    @Override
    public int getIconId() {
        return iconId;
    }

    @Override
    public int getNameId() {
        return nameId;
    }

    /**
     * The drawable is resolved on each call; nothing is cached.
     */
    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, getIconId());
    }

    @Override
    public String getName(Context context) {
        return context.getString(getNameId());
    }
}
