/*
 * Lets a screen react to a tab action, given by tab number, returning a boolean.
 */
package com.dordatec.gulfstream.screens;

public interface TabsController {
    boolean onTabAction(int tab);
}
