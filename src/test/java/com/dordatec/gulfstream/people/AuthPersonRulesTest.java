/*
 * Checks AuthPerson.buildUpdateTasks, which compares a stored person with an edited copy and
 * returns the tasks that turn one into the other. Each test parses the same JSON fixture through
 * stored(), edits one copy with its setters, and inspects the returned tasks by position and type.
 * The assertions therefore depend on the order in which the tasks come back.
 */
package com.dordatec.gulfstream.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatec.gulfstream.models.authpersons.AddEmailTask;
import com.dordatec.gulfstream.models.authpersons.AddPhoneTask;
import com.dordatec.gulfstream.models.authpersons.AuthPerson;
import com.dordatec.gulfstream.models.authpersons.AuthPersonTask;
import com.dordatec.gulfstream.models.authpersons.DeleteEmailTask;
import com.dordatec.gulfstream.models.authpersons.DeletePhoneTask;
import com.dordatec.gulfstream.models.authpersons.Email;
import com.dordatec.gulfstream.models.authpersons.Phone;
import com.dordatec.gulfstream.models.authpersons.UpdateAuthPersonTask;
import com.dordatec.gulfstream.models.authpersons.UpdateEmailTask;
import com.dordatec.gulfstream.models.authpersons.UpdatePhoneTask;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The tasks an edit request of an authorized person is made of: one per changed phone (matched by type) and e-mail, and the code. */
@RunWith(RobolectricTestRunner.class)
public class AuthPersonRulesTest {

    /**
     * One person with id 7, two phones of types 1 and 2 (ids 11 and 12) and one e-mail with id 21;
     * every expected id and type below comes from here.
     */
    private static final String STORED = "{id:7,name:'Luigi',secretCode:'',"
            + "phones:[{id:11,personId:7,type:1,number:'+390211111'},{id:12,personId:7,type:2,number:'+390222222'}],"
            + "mails:[{id:21,personId:7,email:'luigi@mail.example'}]}";

    /**
     * Parses anew on each call, so the baseline and the edited copy are separate object graphs and
     * editing one never changes the other.
     */
    private static AuthPerson stored() {
        return new Gson().fromJson(STORED, AuthPerson.class);
    }

    @Test
    public void phonesMatchedByTypeBecomeUpdateDeleteAndAdd() {
        AuthPerson edited = stored();
        // Type 1 keeps its slot with a new number, type 2 is gone and type 3 is new, so the result
        // is one update, one delete of phone 12 and one add, in that order.
        edited.setPhones(Arrays.asList(new Phone("+390299999", 7, 1), new Phone("+390233333", 7, 3)));
        List<AuthPersonTask> tasks = AuthPerson.buildUpdateTasks(stored(), edited);
        assertEquals(3, tasks.size());
        // The updated phone's number is read back through Gson's tree by its serialized field
        // name.
        assertEquals("+390299999", new Gson().toJsonTree(((UpdatePhoneTask) tasks.get(0)).getPhone()).getAsJsonObject().get("number").getAsString());
        assertEquals(12, ((DeletePhoneTask) tasks.get(1)).getPhoneId());
        assertEquals(3, ((AddPhoneTask) tasks.get(2)).getPhone().getType());
    }

    @Test
    public void unchangedPersonGivesNoTaskButANewCodeDoes() {
        // Two independent parses of the same JSON count as unchanged, so an untouched person
        // yields an empty list.
        assertTrue(AuthPerson.buildUpdateTasks(stored(), stored()).isEmpty());
        AuthPerson edited = stored();
        // Only the code differs, which yields a single UpdateAuthPersonTask and no phone or e-mail
        // task.
        edited.setSecretCode("tulipano");
        List<AuthPersonTask> tasks = AuthPerson.buildUpdateTasks(stored(), edited);
        assertEquals(1, tasks.size());
        assertTrue(tasks.get(0) instanceof UpdateAuthPersonTask);
    }

    @Test
    public void emailIsAddedChangedOrDeleted() {
        AuthPerson edited = stored();
        // Removing the stored e-mail makes the first task a delete carrying its id, 21.
        edited.setEmail(null);
        assertEquals(21, ((DeleteEmailTask) AuthPerson.buildUpdateTasks(stored(), edited).get(0)).getEmailId());

        // Keeping id 21 with a new address turns the delete into an update.
        edited.setEmail(new Email(21, "luigi.b@mail.example", 7));
        assertTrue(AuthPerson.buildUpdateTasks(stored(), edited).get(0) instanceof UpdateEmailTask);

        // A baseline without an e-mail, compared with an edited person that has one, yields an
        // add.
        AuthPerson withoutEmail = stored();
        withoutEmail.setEmail(null);
        assertTrue(AuthPerson.buildUpdateTasks(withoutEmail, edited).get(0) instanceof AddEmailTask);
    }
}
