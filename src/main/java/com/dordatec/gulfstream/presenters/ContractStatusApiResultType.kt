/*
 * Type reference capturing ApiResult<ContractStatus?>, nullable at both levels, for calls needing
 * the full generic type.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.suspensions.ContractStatus
import com.dordatec.gulfstream.server.data.ApiResult

class ContractStatusApiResultType : ReflectionUtils.TypeReference<ApiResult<ContractStatus?>?>()
