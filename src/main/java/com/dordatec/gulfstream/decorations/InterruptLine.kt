/*
 * View holders implement this to give LineDecoration a vertical gap to skip.
 */
package com.dordatec.gulfstream.decorations

interface InterruptLine {
    val startY: Float
    val height: Float
}
