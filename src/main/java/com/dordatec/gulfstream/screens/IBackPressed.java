/*
 * Declares one back-press callback that returns a boolean to its caller.
 */
package com.dordatec.gulfstream.screens;

public interface IBackPressed {

    boolean onBackPressed();

}
