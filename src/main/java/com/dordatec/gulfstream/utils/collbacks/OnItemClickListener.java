/*
 * Callback that receives the item a user clicked, of type T.
 */
package com.dordatec.gulfstream.utils.collbacks;

public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
