/*
 * Open holder for image binaries and a type string, both nullable and mutable.
 */
package com.dordatec.gulfstream.models

open class ImageData(var binaries:String? = null, var type:String? = null) {
}
