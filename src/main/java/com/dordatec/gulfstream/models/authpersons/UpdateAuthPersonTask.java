/*
 * Task that sends the wrapped AuthPersonUpdater to AuthPersonsService.updatePerson for the given
 * person id. buildUpdateTasks builds it from the new secret code.
 */
package com.dordatec.gulfstream.models.authpersons;

import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.serverlegacy.AuthPersonsService;

public class UpdateAuthPersonTask implements AuthPersonTask {

    private AuthPersonUpdater updater;

    public UpdateAuthPersonTask(AuthPersonUpdater updater) {
        this.updater = updater;
    }

    public AuthPersonUpdater getUpdater() {
        return updater;
    }

    @Override
    public ApiResult execute(int authPersonId) {
        return AuthPersonsService.updatePerson(authPersonId, updater);
    }
}
