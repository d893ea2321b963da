/*
 * Task that adds the wrapped phone to a person through AuthPersonsService.addPhone, using the id
 * passed to execute. buildUpdateTasks creates it for each new phone left unmatched.
 */
package com.dordatec.gulfstream.models.authpersons;

import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.serverlegacy.AuthPersonsService;

public class AddPhoneTask implements AuthPersonTask {

    private Phone phone;

    public AddPhoneTask(Phone phone) {
        this.phone = phone;
    }

    public Phone getPhone() {
        return phone;
    }

    @Override
    public ApiResult execute(int authPersonId) {
        return AuthPersonsService.addPhone(authPersonId, phone);
    }

}
