/*
 * Task that adds the wrapped email to a person through AuthPersonsService.addEmail, using the id
 * passed to execute. AuthPerson.buildUpdateTasks creates it for an email that is new.
 */
package com.dordatec.gulfstream.models.authpersons;

import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.serverlegacy.AuthPersonsService;

public class AddEmailTask implements AuthPersonTask {

    private Email email;

    public AddEmailTask(Email email) {
        this.email = email;
    }

    public Email getEmail() {
        return email;
    }

    @Override
    public ApiResult execute(int authPersonId) {
        return AuthPersonsService.addEmail(authPersonId, email);
    }
}
