/*
 * View holders implement this to set the x offset, in pixels, of LineDecoration's line.
 */
package com.dordatec.gulfstream.decorations

interface LeftOffset {
    val offsetPx: Int
}
