/*
 * Yes/no options whose ordinals, YES=0 and NO=1, serve as the Item ids that InfoItem maps back
 * through values()[id].
 */
package com.dordatec.gulfstream.models.info;

import com.dordatec.gulfstream.R;

public enum Predicate implements EnumValue {
    YES(R.string.yes),
    NO(R.string.no);

    private final int resId;

    Predicate(int resId) {
        this.resId = resId;
    }

    @Override
    public int getResId() {
        return resId;
    }
}
