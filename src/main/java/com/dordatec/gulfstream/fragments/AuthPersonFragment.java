/*
 * Lets the user add, edit or delete an authorised contact of the selected object, and drives the
 * server exchange that confirms the change. The form is filled from saved state or navigation
 * arguments, validated on the done action and copied into person by updateData. An edit request is
 * then opened with an add, update or remove code. The listeners chain: the opened request leads to
 * an add, a batch of update tasks or a delete, then to completeRequest, whose reply opens a
 * confirmation screen. A message screen follows, and its result pops this fragment. oldPerson
 * holds the unedited copy used for change detection and update tasks.
 */
package com.dordatec.gulfstream.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.navigation.NavView;
import com.briletec.navigation.NavViewKt;
import com.gallarix.dialogs.AlertFragment;
import com.gallarix.server.ActionRequest;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.authpersons.AuthPerson;
import com.dordatec.gulfstream.models.authpersons.AuthPersonTask;
import com.dordatec.gulfstream.models.authpersons.EditRequest;
import com.dordatec.gulfstream.models.authpersons.Email;
import com.dordatec.gulfstream.models.authpersons.Phone;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.screens.ConfirmAuthPersonActivity;
import com.dordatec.gulfstream.screens.utils.MessageActivity;
import com.dordatec.gulfstream.serverlegacy.AuthPersonsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.collbacks.TextWatcherAdapter;
import com.dordatec.gulfstream.utils.phoneformatters.BasePhoneFormatter;
import com.dordatec.gulfstream.utils.phoneformatters.RussiaPhoneFormatter;
import com.dordatec.gulfstream.utils.validators.ConfirmPassValidator;
import com.dordatec.gulfstream.utils.validators.EmailValidator;
import com.dordatec.gulfstream.utils.validators.EmptyValidator;
import com.dordatec.gulfstream.utils.validators.PhoneValidator;

import java.util.ArrayList;

public class AuthPersonFragment extends ToolbarFragment implements View.OnClickListener {
    /**
     * Fixed count of phone slots; index i of every per-phone array maps to phone type i + 1.
     */
    private static final int NUMBER_OF_PHONES = 3;

    private static final int CONFIRM_REMOVE = 5;

    private NestedScrollView scrollView;
    private TextView tvName;
    private Group groupName;
    private TextInputLayout ilName;
    private EditText etName;
    private TextInputLayout ilEmail;
    private EditText etEmail;
    private TextInputLayout[] ilPhones = new TextInputLayout[NUMBER_OF_PHONES];
    private EditText[] etPhones = new EditText[NUMBER_OF_PHONES];
    private TextView tvCode;
    private TextInputLayout ilCode;
    private EditText etCode;
    private TextInputLayout ilConfirm;
    private EditText etConfirm;
    private Button btnRemove;
    private BasePhoneFormatter[] formatters = new RussiaPhoneFormatter[NUMBER_OF_PHONES];
    private EmptyValidator nameValidator;
    private EmailValidator emailValidator;
    private PhoneValidator[] phoneValidators = new PhoneValidator[NUMBER_OF_PHONES];
    private EmptyValidator codeValidator;
    private ConfirmPassValidator confirmValidator;

    private MenuItem doneItem;

    /**
     * Unedited snapshot of the contact being edited, null when adding. It is compared with person
     * to show the done action and diffed against it to build update tasks.
     */
    private AuthPerson oldPerson = null;
    private AuthPerson person = null;


    public AuthPersonFragment() {
        super(R.layout.fragment_auth_person);
    }

    private AuthPersonFragmentArgs args() {
        return navArgs(this, AuthPersonFragmentArgs.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        scrollView = view.findViewById(R.id.scroll_view);
        tvName = view.findViewById(R.id.tv_name);
        groupName = view.findViewById(R.id.group_name);
        ilName = view.findViewById(R.id.il_name);
        etName = view.findViewById(R.id.et_name);
        ilEmail = view.findViewById(R.id.il_email);
        etEmail = view.findViewById(R.id.et_email);
        ilPhones[0] = view.findViewById(R.id.il_phone1);
        etPhones[0] = view.findViewById(R.id.et_phone1);
        ilPhones[1] = view.findViewById(R.id.il_phone2);
        etPhones[1] = view.findViewById(R.id.et_phone2);
        ilPhones[2] = view.findViewById(R.id.il_phone3);
        etPhones[2] = view.findViewById(R.id.et_phone3);
        tvCode = view.findViewById(R.id.tv_code);
        ilCode = view.findViewById(R.id.il_code);
        etCode = view.findViewById(R.id.et_code);
        ilConfirm = view.findViewById(R.id.il_confirm);
        etConfirm = view.findViewById(R.id.et_confirm);

        btnRemove = view.findViewById(R.id.btn_remove);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On recreation both snapshots come from saved state, so edits survive; on first creation
        // the person comes from the navigation arguments.
        oldPerson = savedInstanceState != null ? (AuthPerson) savedInstanceState.getSerializable("oldData") : null;
        person = savedInstanceState != null ? (AuthPerson) savedInstanceState.getSerializable("data") : args().getPerson();

        // No person means a new contact, so oldPerson stays null. The copy is taken only on first
        // creation, because after recreation it was already restored.
        if (person == null) {
            person = new AuthPerson();
        } else if (savedInstanceState == null) {
            oldPerson = new AuthPerson(person);
        }

        etName.setText(person.getName());
        tvName.setText(person.getName());
        if (person.getEmail() != null) {
            etEmail.setText(person.getEmail().getEmail());
        }
        // Each slot gets its own formatter, attached before setText so the initial number passes
        // through it too. The same formatter later supplies the number to that slot's validator.
        for (int i = 0; i < NUMBER_OF_PHONES; i++) {
            formatters[i] = new RussiaPhoneFormatter();
            etPhones[i].addTextChangedListener(formatters[i]);
            final Phone phone = person.getPhoneByType(i + 1);
            if (phone != null) {
                etPhones[i].setText(phone.getNumber());
            }
        }
        etCode.setText(person.getSecretCode());
        etConfirm.setText(person.getSecretCode());

        // needCreateNew chooses between add mode, with an editable name field, and edit mode,
        // where the name is shown read-only in the name group.
        setTitle(person.needCreateNew() ? R.string.contact_adding : R.string.editing);
        ilName.setVisibility(person.needCreateNew() ? View.VISIBLE : View.GONE);
        groupName.setVisibility(person.needCreateNew() ? View.GONE : View.VISIBLE);

        nameValidator = new EmptyValidator(ilName, etName);
        emailValidator = new EmailValidator(ilEmail, etEmail);
        for (int i = 0; i < NUMBER_OF_PHONES; i++) {
            phoneValidators[i] = new PersonPhoneValidator(ilPhones[i], etPhones[i], formatters[i]);
        }
        codeValidator = new EmptyValidator(ilCode, etCode);
        confirmValidator = new ConfirmPassValidator(ilConfirm, etCode, etConfirm, getString(R.string.codewords_must_be_same));

        btnRemove.setOnClickListener(this);

        // Change tracking applies only when editing, and the name is not watched because its field
        // is hidden then. The direct call with null sets the initial done visibility before any
        // typing.
        if (!person.needCreateNew()) {
            etEmail.addTextChangedListener(changeChecker);
            for (int i = 0; i < NUMBER_OF_PHONES; i++) {
                etPhones[i].addTextChangedListener(changeChecker);
            }
            etCode.addTextChangedListener(changeChecker);
            etConfirm.addTextChangedListener(changeChecker);
            changeChecker.afterTextChanged(null);
        }

        // When the panel lacks the contacts-change operation, contact fields are disabled, code
        // fields hidden and removal not offered. Removal is also hidden in add mode, where nothing
        // exists to delete yet.
        final boolean enabled = ObjectManager.getActualPanel().support(OperationType.CHANGE_SECURE_OBJECT_CONTACTS);
        ilEmail.setEnabled(enabled);
        for (int i = 0; i < NUMBER_OF_PHONES; i++) {
            ilPhones[i].setEnabled(enabled);
        }
        tvCode.setVisibility(enabled ? View.VISIBLE : View.GONE);
        ilCode.setVisibility(enabled ? View.VISIBLE : View.GONE);
        ilConfirm.setVisibility(enabled ? View.VISIBLE : View.GONE);
        btnRemove.setVisibility(person.needCreateNew() || !enabled ? View.GONE : View.VISIBLE);

        newEditRequestListener.register();
        addNewPersonListener.register();
        completeListener.register();
        deleteListener.register();
        updatePersonListener.register();
    }

    @Override
    public void onClick(View view) {
        // Asks first. Only the positive button opens an edit request with the remove code, so the
        // delete path continues in newEditRequestListener.
        AlertFragment.create()
                .setMessage(R.string.are_you_sure_to_delete_auth_person)
                .setPositiveText(R.string.remove).setPositiveListener((dialog, i) -> {
            dialog.dismiss();
            // 2 = remove
            AuthPersonsService.newEditRequest(Settings.INSTANCE.getSelectedObjectId(), 2, newEditRequestListener);
        })
                .setNegativeText(R.string.no).setNegativeListener((dialog, i) -> dialog.dismiss())
                .show(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("oldData", oldPerson);
        outState.putSerializable("data", person);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.done, menu);

        doneItem = menu.findItem(R.id.action_done);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // The non-short-circuit & makes every validator run, so each invalid field shows its
            // own error before scrolling to the first one.
            boolean valid = true;

            valid = valid & nameValidator.validate();

            valid = valid & emailValidator.validate();
            for (PhoneValidator phoneValidator : phoneValidators) {
                valid = valid & phoneValidator.validate();
            }

            valid = valid & codeValidator.validate();
            valid = valid & confirmValidator.validate();

            if (!valid) {
                scrollToError();
                return true;
            }

            // Form values are copied into person before the request, because the add and update
            // paths send person.
            updateData();

            // 0 = add, 1 = update
            AuthPersonsService.newEditRequest(Settings.INSTANCE.getSelectedObjectId(), person.needCreateNew() ? 0 : 1, newEditRequestListener);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 15 is the message screen opened below, and its OK result pops the fragment.
        // The order is therefore confirmation screen (17 or 20), then message screen, then exit.
        if (resultCode == Activity.RESULT_OK && requestCode == 15 && getContext() != null) {
            postPopFragment();
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            MessageActivity.show(getActivity(), 0,
                    person.needCreateNew() ? R.string.auth_person_added : R.string.auth_person_updated,
                    R.drawable.icon_sent, 15);
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            MessageActivity.show(getActivity(), 0, R.string.auth_person_deleted, R.drawable.icon_sent, 15);
        }
    }


    /**
     * First step of every operation. It reads the operation code from the request tag and stores
     * it on the returned EditRequest. That EditRequest is then passed as the tag of the next call,
     * so later listeners can tell which operation they are finishing.
     */
    private AppCallListener newEditRequestListener = new AppCallListener(this) {
        @Override
        public void onSuccess(final Request request, final ApiResult result) {
            super.onSuccess(request, result);

            final EditRequest editRequest = result.getData(EditRequest.class);
            final int opCode = (int) request.getTag();
            editRequest.setType(opCode);

            switch (opCode) {
                case 0:
                    // New contacts go after the last existing one: a max index of 4 gives position
                    // 5. A negative max index leaves the position unchanged.
                    if (args().getMaxIndex() >= 0) {
                        person.setPosition(args().getMaxIndex() + 1);
                    }
                    AuthPersonsService.addPerson(editRequest.getId(), person, editRequest, addNewPersonListener);
                    break;
                case 1:
                    // Update sends only the differences between oldPerson and person, as tasks
                    // that UpdateRequest runs in order.
                    new UpdateRequest(editRequest.getId(), AuthPerson.buildUpdateTasks(oldPerson, person), editRequest).call(updatePersonListener);
                    break;
                case 2:
                    AuthPersonsService.deletePerson(editRequest.getId(), person.getId(), editRequest, deleteListener);
                    break;
            }
        }

        // A failure opening the edit request shows the server's message when it maps to a string
        // resource, or a generic one otherwise. Confirming the dialog leaves the screen.
        @Override
        protected void showError(final Request request, final ApiResult result) {
            if (getActivity() == null) {
                return;
            }

            AlertFragment.create()
                    .setMessage(result.getErrorStringRes() > 0 ? result.getErrorStringRes() : R.string.unexpected_error)
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NavHostFragment.findNavController(AuthPersonFragment.this).popBackStack();
                        }
                    })
                    .show(getActivity());
        }
    };

    /**
     * Add, like update below, finishes by completing the edit request, whose reply carries the
     * phone that receives the confirmation.
     */
    private AppCallListener addNewPersonListener = new AppCallListener(this) {
        @Override
        public void onSuccess(final Request request, final ApiResult result) {
            super.onSuccess(request, result);

            final EditRequest editRequest = (EditRequest) request.getTag();
            AuthPersonsService.completeRequest(editRequest.getId(), editRequest, completeListener);
        }
    };

    private AppCallListener updatePersonListener = new AppCallListener(this) {
        @Override
        public void onSuccess(final Request request, final ApiResult result) {
            super.onSuccess(request, result);

            final EditRequest editRequest = (EditRequest) request.getTag();
            AuthPersonsService.completeRequest(editRequest.getId(), editRequest, completeListener);
        }
    };

    /**
     * The stored operation type picks the confirmation title and request code: 20 for delete, 17
     * for add or change. onActivityResult matches these codes.
     */
    private AppCallListener completeListener = new AppCallListener(this) {
        @Override
        public void onSuccess(final Request request, final ApiResult result) {
            super.onSuccess(request, result);
            if (getActivity() == null) {
                return;
            }

            final Phone phone = result.getData(Phone.class);
            final EditRequest editRequest = (EditRequest) request.getTag();
            if (editRequest.getType() == 2) {
                ConfirmAuthPersonActivity.show(getActivity(), editRequest.getId(), AuthPersonFragment.this.getString(R.string.contact_deleting), phone.getNumber(), 20);
            } else {
                final String title = AuthPersonFragment.this.getString(editRequest.getType() == 0 ? R.string.contact_adding : R.string.contact_changing);
                ConfirmAuthPersonActivity.show(getActivity(), editRequest.getId(), title, phone.getNumber(), 17);
            }
        }
    };

    /**
     * Delete uses a plain CallListener, so its errors appear as a snackbar with the resource
     * string or raw message, and the screen stays open.
     */
    private CallListener deleteListener = new CallListener(this) {
        @Override
        public void onSuccess(final Request request, final ApiResult result) {
            super.onSuccess(request, result);

            final EditRequest editRequest = (EditRequest) request.getTag();
            if (!getActivity().isFinishing()) {
                AuthPersonsService.completeRequest(editRequest.getId(), editRequest, completeListener);
            }
        }

        @Override
        protected void showError(final Request request, final ApiResult result) {
            UiHelper.showSnackbar(getActivity(), result.getErrorStringRes() > 0 ? getActivity().getString(result.getErrorStringRes()) : result.getMsg());
        }
    };

    /**
     * Rebuilds person from the form on every change and shows done only while person differs from
     * the snapshot, so an unchanged edit cannot be submitted.
     */
    private TextWatcherAdapter changeChecker = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);

            updateData();

            doneItem.setVisible(!person.equals(oldPerson));
        }
    };


    /**
     * Posted to the current thread's looper, so the pop runs after the result callback returns. An
     * empty result bundle is set before popping, and the guard skips everything once the activity
     * is gone.
     */
    private void postPopFragment() {
        new Handler().post(() -> {
            if (getActivity() != null) {
                NavViewKt.setResult(this, new Bundle());
                final NavView navView = NavViewKt.findNavView(this);
                if (navView != null) {
                    navView.popWithResult(Activity.RESULT_OK);
                }
            }
        });
    }

    /**
     * The email keeps the id of the old email, so editing refers to the existing record; an empty
     * field sets the email to null.
     */
    private void updateData() {
        person.setName(nameValidator.getValue());
        final Integer emailId = oldPerson != null && oldPerson.getEmail() != null ? oldPerson.getEmail().getId() : null;
        person.setEmail(emailValidator.isEmpty() ? null : new Email(emailId, emailValidator.getEmail(), person.getId()));
        final ArrayList<Phone> phones = new ArrayList<>();
        // type counts slots, not filled phones. With slots empty, filled, empty, one Phone of type
        // 2 is added, so a number keeps its slot's type.
        int type = 1;
        for (PhoneValidator phoneValidator : phoneValidators) {
            if (!phoneValidator.getValue().isEmpty()) {
                phones.add(new Phone(phoneValidator.getValue(), person.getId(), type));
            }
            type++;
        }
        person.setPhones(phones);
        person.setSecretCode(codeValidator.getValue());
    }

    /**
     * Scroll to first error.
     */
    private void scrollToError() {
        // Expects the form fields as direct children of the scroll view's single content group;
        // any other layout is left unscrolled.
        if (scrollView.getChildCount() == 0 || !(scrollView.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        final ViewGroup container = (ViewGroup) scrollView.getChildAt(0);
        for (int i = 0; i < container.getChildCount(); i++) {
            final View child = container.getChildAt(i);
            if (child instanceof TextInputLayout && !TextUtils.isEmpty(((TextInputLayout) child).getError())) {

                final int scrollY;

                Rect scrollBounds = new Rect();
                Point location = new Point();
                child.getGlobalVisibleRect(scrollBounds, location);

                // A negative top means the field extends above the visible area, so the scroll
                // moves up by that amount. Otherwise it moves by the field's screen y minus its
                // height.
                if (scrollBounds.top < 0) {
                    scrollY = scrollBounds.top;
                } else {
                    scrollY = location.y - child.getHeight();
                }

                child.requestFocus();
                final int finalScrollY = scrollY;
                // Posted so the scroll runs after the focus request has been handled; the offset
                // is added to the current scroll position.
                scrollView.post(() -> scrollView.scrollTo(0, scrollView.getScrollY() + finalScrollY));
                break;
            }
        }
    }


    /**
     * Phone fields may be left blank, and the number validated comes from the slot's formatter
     * rather than the raw text.
     */
    private static class PersonPhoneValidator extends PhoneValidator {
        private final BasePhoneFormatter formatter;

        private PersonPhoneValidator(TextInputLayout inputLayout, EditText phoneEdit, BasePhoneFormatter formatter) {
            super(inputLayout, phoneEdit);
            setOptional(true);

            this.formatter = formatter;
        }

        @Override
        protected String getPhoneNumber() {
            return formatter.getPhoneNumber();
        }
    }

    /**
     * Runs the update tasks one after another and returns the first non-null failed result,
     * stopping there; if none fails the result is success. The EditRequest tag lets
     * updatePersonListener continue the chain.
     */
    private static class UpdateRequest extends ActionRequest {
        private UpdateRequest(final int editId, final ArrayList<AuthPersonTask> updateTasks, final Object tag) {
            super(() -> {
                for (AuthPersonTask task : updateTasks) {
                    final ApiResult result = task.execute(editId);
                    if (result != null && !result.isSuccess()) {
                        return result;
                    }
                }
                return ApiResult.create(ApiResult.SUCCESS);
            });
            setTag(tag);
        }
    }
}
