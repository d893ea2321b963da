/*
 * Captures the generic type ApiResult<CreateOrderModel> so PromoPresenter can pass its superType
 * to call.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.promos.CreateOrderModel
import com.dordatec.gulfstream.server.data.ApiResult

class CreateOrderTypeReference : ReflectionUtils.TypeReference<ApiResult<CreateOrderModel>>()
