/*
 * List of authorized persons that can sort itself by position and renumber the result.
 */
package com.dordatec.gulfstream.models.authpersons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AuthPersons extends ArrayList<AuthPerson> {

    public AuthPersons() {
        super();
    }

    /**
     * Collections.sort is stable, so equal positions keep their list order. Positions are then
     * rewritten as 1, 2, 3 and so on; for example 5, 2, 2 sorts to 2, 2, 5 and becomes 1, 2, 3.
     */
    public void sort() {
        Collections.sort(this, new Comparator<AuthPerson>() {
            @Override
            public int compare(AuthPerson lhs, AuthPerson rhs) {
                return lhs.getPosition() - rhs.getPosition();
            }
        });
        int position = 1;
        for (AuthPerson authPerson : this) {
            authPerson.setPosition(position++);
        }
    }

}
