package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils.TypeReference
import com.dordatec.gulfstream.server.data.ApiResult

/**
 * The result type of a suspension's change of dates, the same type as CancelSuspensionResultType.
 */
class ChangeSuspensionDatesResultType : TypeReference<ApiResult<Any>>()
