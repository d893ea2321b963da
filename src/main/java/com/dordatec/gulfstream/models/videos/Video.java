/*
 * Describes one recorded video and formats its date for display, using the offset of the time zone
 * held by ObjectManager.
 */
package com.dordatec.gulfstream.models.videos;

import android.content.Context;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Icon;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.utils.DateUtils;

import java.io.Serializable;

/**
 * Recorded video of a photo camera; date is a Unix timestamp in seconds.
 */
public class Video implements Serializable {
    private int id;
    private long date;
    private boolean alarm;
    private Icon mainPicture;

    public int getId() {
        return id;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public Icon getMainPicture() {
        return mainPicture;
    }

    public String getFormattedDate(Context context) {
        // The offset is read from ObjectManager on every call, so a time zone change shows on the
        // next format.
        return DateUtils.utcToSmartFormat(context, date, ObjectManager.getInstance().getTimeZone().getOffsetSeconds());
    }

    /**
     * Date followed by "(by alarm)" or "(by request)".
     */
    public String getSummary(Context context) {
        // Both labels come from string resources, so their text follows the app's language.
        return getFormattedDate(context) + " (" + context.getString(alarm ? R.string.by_alarm : R.string.by_request) + ")";
    }
}
