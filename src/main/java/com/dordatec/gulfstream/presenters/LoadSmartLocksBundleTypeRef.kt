/*
 * Holds the bundle response type that callSmartLocks passes when it reads a request.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.devices.BundleCamerasLocks
import com.dordatec.gulfstream.server.data.ApiResult

internal class BundleSmartLockTypeRef : ReflectionUtils.TypeReference<ApiResult<BundleCamerasLocks>>()
