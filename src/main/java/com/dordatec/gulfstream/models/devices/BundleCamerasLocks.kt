/*
 * A concrete list type holding BundleCameraLock items, adding nothing to ArrayList.
 */
package com.dordatec.gulfstream.models.devices

class BundleCamerasLocks : ArrayList<BundleCameraLock>()
