/*
 * Ties each login-screen tab to its title string and its fragment class. newInstance creates a
 * tab's fragment by reflection. indexOf maps a fragment class back to its tab position, which
 * equals the constant's ordinal.
 */
package com.dordatec.gulfstream.models.tabs;

import androidx.fragment.app.Fragment;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.LoginFragment;
import com.dordatec.gulfstream.fragments.RegistrationFragment;

/**
 * Tabs of the login screen; tab order follows declaration order.
 */
public enum LoginTab {
    LOGIN(R.string.login, LoginFragment.class),
    REGISTRATION(R.string.registration, RegistrationFragment.class);

    private int resId;
    private Class<? extends Fragment> cls;

    LoginTab(int resId, Class<? extends Fragment> cls) {
        this.resId = resId;
        this.cls = cls;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Builds the tab's fragment through its no-argument constructor; null when that fails.
     */
    public Fragment newInstance() {
        try {
            // Class.newInstance needs an accessible no-argument constructor; failures, including
            // exceptions thrown by the constructor, are printed and swallowed, so callers must
            // handle null.
            return cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Position of the tab shown by this fragment class, or -1.
     */
    public static int indexOf(Class<? extends Fragment> cls) {
        for (int i = 0; i < values().length; i++) {
            // Compares classes with ==, so a subclass of a tab's fragment class does not match;
            // values() builds a new array on each call.
            if (values()[i].cls == cls) return i;
        }
        return -1;
    }
}
