/*
 * Fixes the generic argument of ReflectionUtils.TypeReference to Bitmap, so ImageLoader2 can pass
 * its superType to a request call.
 */
package com.briletec.requests.ui

import android.graphics.Bitmap

import com.briletec.utils.ReflectionUtils

class BitmapTypeReference : ReflectionUtils.TypeReference<Bitmap>()
