/*
 * Task that removes one phone, by its id, from the person whose id is passed to execute, through
 * AuthPersonsService.deletePhone.
 */
package com.dordatec.gulfstream.models.authpersons;

import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.serverlegacy.AuthPersonsService;

public class DeletePhoneTask implements AuthPersonTask {

    private int phoneId;

    public DeletePhoneTask(int phoneId) {
        this.phoneId = phoneId;
    }

    public int getPhoneId() {
        return phoneId;
    }

    @Override
    public ApiResult execute(int authPersonId) {
        return AuthPersonsService.deletePhone(authPersonId, phoneId);
    }

}
