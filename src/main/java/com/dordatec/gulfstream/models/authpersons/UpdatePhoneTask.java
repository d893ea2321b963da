/*
 * Task that sends a PhoneUpdater to AuthPersonsService.updatePhone for the given person.
 * buildUpdateTasks builds that updater from the old phone's id and the new number.
 */
package com.dordatec.gulfstream.models.authpersons;

import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.serverlegacy.AuthPersonsService;

public class UpdatePhoneTask implements AuthPersonTask {

    private PhoneUpdater updater;

    public UpdatePhoneTask(PhoneUpdater updater) {
        this.updater = updater;
    }

    public PhoneUpdater getPhone() {
        return updater;
    }

    @Override
    public ApiResult execute(int authPersonId) {
        return AuthPersonsService.updatePhone(authPersonId, updater);
    }

}
