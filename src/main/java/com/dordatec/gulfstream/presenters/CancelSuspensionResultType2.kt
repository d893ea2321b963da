package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils.TypeReference
import com.dordatec.gulfstream.server.data.ApiResult

/**
 * Same type as CancelSuspensionResultType1, kept as a separate class.
 */
class CancelSuspensionResultType2 : TypeReference<ApiResult<Any>>()
