/*
 * Immutable holder for an image's width, height and rotation, with data-class equality and copy.
 */
package com.briletec.requests.data

data class ImageMetadata constructor(val width: Int, val height: Int, val rotation: Int)
