/*
 * Callbacks for the soft keyboard appearing, with a height difference, and hiding.
 */
package com.dordatec.gulfstream.fragments;

public interface KeyboardController {

    void onShowKeyboard(int heightDifference);

    void onHideKeyboard();
}
