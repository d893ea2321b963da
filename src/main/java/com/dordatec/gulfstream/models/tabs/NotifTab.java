/*
 * Lists the notification screen's tabs in declaration order, pairing each tab's title string
 * resource with the fragment class shown for it. newInstance builds that fragment by reflection,
 * and indexOf maps a fragment class back to its tab's position.
 */
package com.dordatec.gulfstream.models.tabs;

import androidx.fragment.app.Fragment;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.NotifHistoryFragment;
import com.dordatec.gulfstream.fragments.NotifSettingsFragment;

public enum NotifTab {
    SETTINGS(R.string.settings, NotifSettingsFragment.class),
    RECENT(R.string.recent, NotifHistoryFragment.class);

    int titleResId;
    Class<? extends Fragment> cls;

    NotifTab(int titleResId, Class<? extends Fragment> cls) {
        this.titleResId = titleResId;
        this.cls = cls;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public Class<? extends Fragment> getCls() {
        return cls;
    }

    /**
     * Calls the class's no-argument constructor. If creation throws, the stack trace is printed
     * and null is returned, so callers must handle null.
     */
    public Fragment newInstance(){
        try {
            return getCls().newInstance();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares classes by identity in values() order, so NotifHistoryFragment gives 1; any class
     * that no tab uses gives -1.
     */
    public static int indexOf(Class<? extends Fragment> cls){
        for (int i=0;i<NotifTab.values().length;i++){
            if(NotifTab.values()[i].cls == cls){
                return i;
            }
        }
        return -1;
    }

}
