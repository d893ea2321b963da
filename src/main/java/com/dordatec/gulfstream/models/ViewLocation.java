/*
 * Keeps a view's on-screen box and derives its centre point from it.
 */
package com.dordatec.gulfstream.models;

import java.io.Serializable;

/**
 * Where a view stands on the screen: its top-left corner and size in pixels.
 */
public class ViewLocation implements Serializable {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    /**
     * location must hold at least two values, x then y, in the order View.getLocationOnScreen
     * fills them; extra entries are ignored.
     */
    public ViewLocation(int[] location, int width, int height) {
        this.x = location[0];
        this.y = location[1];
        this.width = width;
        this.height = height;
    }

    public int getCenterX() {
        // Integer division rounds down for odd sizes: x 10 and width 5 give 10 + 2 = 12.
        return x + width / 2;
    }

    public int getCenterY() {
        return y + height / 2;
    }
}
