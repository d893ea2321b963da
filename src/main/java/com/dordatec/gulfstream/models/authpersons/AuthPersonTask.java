/*
 * One server call for a person, run with that person's id and returning its ApiResult.
 */
package com.dordatec.gulfstream.models.authpersons;

import com.gallarix.server.data.ApiResult;

public interface AuthPersonTask {

    ApiResult execute(int personId);

}
