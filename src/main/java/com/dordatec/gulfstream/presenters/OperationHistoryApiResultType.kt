/*
 * Type reference capturing ApiResult<Array<OperationHistoryModel?>?>, nullable at every level, for
 * calls needing the full generic type.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.server.data.ApiResult

class OperationHistoryApiResultType : ReflectionUtils.TypeReference<ApiResult<Array<OperationHistoryModel?>?>?>()
