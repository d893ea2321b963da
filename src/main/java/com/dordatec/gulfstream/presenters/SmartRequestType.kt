package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils.TypeReference
import com.dordatec.gulfstream.server.data.ApiResult

/**
 * The reply type SmartRequest parses: the generic ApiResult envelope.
 */
internal class SmartRequestType : TypeReference<ApiResult<Any>>()
