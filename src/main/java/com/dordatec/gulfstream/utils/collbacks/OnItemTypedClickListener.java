/*
 * Item click callback whose flag tells whether the invite button was pressed.
 */
package com.dordatec.gulfstream.utils.collbacks;

public interface OnItemTypedClickListener<T> {
    void onItemClick(T item, boolean isInviteButton);
}
