/*
 * Task that removes one email, by its id, from the person whose id is passed to execute, through
 * AuthPersonsService.deleteEmail.
 */
package com.dordatec.gulfstream.models.authpersons;

import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.serverlegacy.AuthPersonsService;

public class DeleteEmailTask implements AuthPersonTask {

    private int emailId;

    public DeleteEmailTask(int emailId) {
        this.emailId = emailId;
    }

    public int getEmailId() {
        return emailId;
    }

    @Override
    public ApiResult execute(int authPersonId) {
        return AuthPersonsService.deleteEmail(authPersonId, emailId);
    }
}
