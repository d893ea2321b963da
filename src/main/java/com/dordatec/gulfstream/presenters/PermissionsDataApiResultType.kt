/*
 * Type reference capturing ApiResult<PermissionsData?>, nullable at both levels, for calls needing
 * the full generic type.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.permissions.PermissionsData
import com.dordatec.gulfstream.server.data.ApiResult

class PermissionsDataApiResultType : ReflectionUtils.TypeReference<ApiResult<PermissionsData?>?>()
