/*
 * Operation reply that also carries a Boolean result, which may be null.
 */
package com.dordatec.gulfstream.models.devices;

import com.dordatec.gulfstream.models.panel.Operation;

public class KeyStateOperation extends Operation {

    private Boolean result;

    public Boolean getResult() {
        return result;
    }

}
