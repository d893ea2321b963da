/*
 * Task that sends an EmailUpdater to AuthPersonsService.updateEmail for the given person.
 * buildUpdateTasks builds that updater from the old email's id and the new address.
 */
package com.dordatec.gulfstream.models.authpersons;

import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.serverlegacy.AuthPersonsService;

public class UpdateEmailTask implements AuthPersonTask {

    private EmailUpdater updater;

    public UpdateEmailTask(EmailUpdater updater) {
        this.updater = updater;
    }

    public EmailUpdater getPhone() {
        return updater;
    }

    @Override
    public ApiResult execute(int authPersonId) {
        return AuthPersonsService.updateEmail(authPersonId, updater);
    }

}
