/*
 * Lets the user edit the phone number held in an InfoItem's subtitle and returns the edited item
 * to the launching fragment. On create it fills the field from the item and starts loading a map
 * from country labels to dialling codes. When that map arrives, it picks a country whose code
 * prefixes the current digits, or else the first entry, and attaches a formatter to the field. The
 * formatter, the selected country and the map are shared state: choosing another country from the
 * popup menu rebuilds the formatter. Back, or any keyboard action, checks the value and returns
 * it.
 */
package com.dordatec.gulfstream.screens.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.info.InfoItem;
import com.dordatec.gulfstream.models.utils.MapInfo;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.serverlegacy.MiscService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.phoneformatters.BasePhoneFormatter;
import com.dordatec.gulfstream.utils.phoneformatters.CodePhoneFormatter;
import com.dordatec.gulfstream.utils.phoneformatters.RussiaPhoneFormatter;
import com.dordatec.gulfstream.utils.validators.PhoneValidator;

public class MobileEditActivity extends ProtectedActivity {

    private BasePhoneFormatter phoneFormatter = null;

    private MapInfo phoneCodes = null;

    private String selectedCountry = null;

    private View btnCountry;
    private TextView tvCountry;
    private TextInputLayout ilPhone;
    private EditText etPhone;

    private PhoneValidator phoneValidator;

    public MobileEditActivity() {
        super(R.layout.activity_mobile_edit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.editing);

        btnCountry = findViewById(R.id.btn_country);
        tvCountry = findViewById(R.id.tv_country);
        ilPhone = findViewById(R.id.il_phone);
        etPhone = findViewById(R.id.et_phone);

        ilPhone.setHintAnimationEnabled(false);
        // The fill runs after the view is posted, with hint animation off, so the stored number
        // appears with its label already floated; animation is turned back on afterwards.
        etPhone.post(() -> {
            etPhone.setText(getData().getSubTitle());
            etPhone.setSelection(etPhone.getText().length());
            ilPhone.setHintAnimationEnabled(true);
        });

        btnCountry.setOnClickListener(countryClickListener);
        etPhone.setOnEditorActionListener(actionListener);

        // Until the codes arrive there is no formatter, so the validator sees an empty number.
        phoneValidator = new PhoneValidator(ilPhone, etPhone) {
            @Override
            public String getPhoneNumber() {
                return phoneFormatter != null ? phoneFormatter.getPhoneNumber() : "";
            }
        };
        // Because the listener is a field initialised at construction, it already exists here.
        getCodesCallListener.register();
        MiscService.getPhoneCodes(getCodesCallListener);
    }

    @Override
    public void onBackPressed() {
        // Leaves without a result while the codes are still unloaded or the trimmed text equals
        // the stored subtitle.
        if (phoneFormatter == null
                || TextUtils.equals(getData().getSubTitle(), etPhone.getText().toString().trim())) {
            super.onBackPressed();
            return;
        }

        boolean returnEmpty = false;
        if (phoneFormatter.getPhoneNumber().isEmpty()
                && !getData().isRequired()) {
            returnEmpty = true;
        }

        // A required field left empty shows an error and stays open; only code "7" runs the full
        // validator, so other countries are returned without a format check.
        if (phoneFormatter.getPhoneNumber().isEmpty()
                && getData().isRequired()) {
            phoneValidator.setError(getString(R.string.this_field_must_not_be_empty));

        } else if (!returnEmpty
                && "7".equals(phoneCodes.get(selectedCountry))
                && !phoneValidator.validate()) {
            return;

        } else {
            Intent intent = new Intent();
            InfoItem dataItem = getData();
            // An empty optional number is saved as "" rather than as the formatted leftovers in
            // the field.
            dataItem.setSubTitle(returnEmpty ? "" : etPhone.getText().toString().trim());
            intent.putExtra("data", dataItem);
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 5 triggers a new fetch of the codes.
        if (requestCode == 5) {
            MiscService.getPhoneCodes(getCodesCallListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private AppCallListener getCodesCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);

            // Codes must be non-null from here on; the key is the label shown to the user and the
            // value is the dialling code.
            phoneCodes = apiResult.getData(MapInfo.class);
            selectedCountry = getCountryByCurrentPhone();
            if (TextUtils.isEmpty(selectedCountry)) {
                selectedCountry = getFirstOrNull();
            }
            updateCountryView();
            updatePhoneFormatting();
        }
    };

    private PopupMenu.OnMenuItemClickListener countryItemClickListener = item -> {
        selectedCountry = item.getTitle().toString();
        updateCountryView();
        updatePhoneFormatting();
        return true;
    };

    private View.OnClickListener countryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks do nothing until a non-empty code map has loaded.
            if (phoneCodes == null || phoneCodes.isEmpty()) return;

            PopupMenu menu = new PopupMenu(MobileEditActivity.this, btnCountry, Gravity.RIGHT);
            for (String code : phoneCodes.keySet()) {
                // Each menu title is a map key, which the item listener reads back as the selected
                // country.
                menu.getMenu().add(code);
            }
            menu.setOnMenuItemClickListener(countryItemClickListener);
            menu.show();
        }
    };

    /**
     * Any editor action counts as leaving the screen and is consumed.
     */
    private TextView.OnEditorActionListener actionListener = (v, actionId, event) -> {
        onBackPressed();
        return true;
    };

    private void updateCountryView() {
        tvCountry.setText(selectedCountry);
    }

    /**
     * Needs the code map and a selected country. The old watcher is removed first so clearing and
     * refilling do not run through it; the new formatter then reformats the re-set digits. Code
     * "7" selects the Russian formatter, any other code the generic one.
     */
    private void updatePhoneFormatting() {
        if (phoneFormatter != null) {
            etPhone.removeTextChangedListener(phoneFormatter);
        }
        String number = unformatted(etPhone.getText());
        etPhone.getText().clear();
        etPhone.addTextChangedListener(phoneFormatter = ("7".equals(phoneCodes.get(selectedCountry))) ?
                new RussiaPhoneFormatter() : new CodePhoneFormatter(phoneCodes.get(selectedCountry)));
        etPhone.setText(number);
        etPhone.setSelection(etPhone.getText().length());
    }

    /**
     * Strips non-digits in place, then removes the first code, in key-set order, that prefixes the
     * digits. For example "+7 (912) 345" becomes "7912345", and with code "7" that yields
     * "912345". A shorter code met earlier wins over a longer one.
     */
    private String unformatted(Editable editable) {
        Editable temp = removeNotDigitSymbols(editable);
        for (String key : phoneCodes.keySet()) {
            String code = phoneCodes.get(key);
            if (temp.toString().startsWith(code)) {
                temp.delete(0, code.length());
                return temp.toString();
            }
        }
        return temp.toString();
    }

    private Editable removeNotDigitSymbols(Editable editable) {
        int i = 0;
        // The index is not advanced after a deletion because the next character shifts into
        // position i; "+7 (9" becomes "79".
        while (i < editable.length()) {
            if (!Character.isDigit(editable.charAt(i))) {
                editable.delete(i, i + 1);
            } else i++;
        }
        return editable;
    }

    private String getCountryByCurrentPhone() {
        if (etPhone.getText().toString().isEmpty()) return null;
        // This strips non-digits from the field's own text in place, not from a copy.
        String phone = removeNotDigitSymbols(etPhone.getText()).toString();
        for (String key : phoneCodes.keySet()) {
            if (phone.startsWith(phoneCodes.get(key))) {
                return key;
            }
        }
        return null;
    }

    private String getFirstOrNull() {
        // Returns the first key in the map's iteration order, or null for an empty map.
        for (String key : phoneCodes.keySet()) {
            return key;
        }
        return null;
    }

    private String getRussia() {
        for (String key : phoneCodes.keySet()) {
            if (phoneCodes.get(key).equals("7")) {
                return key;
            }
        }
        return null;
    }

    public static void show(Context context, Fragment fragment, InfoItem infoItem, int requestCode) {
        Intent intent = new Intent(context, MobileEditActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", infoItem);
        fragment.startActivityForResult(intent, requestCode);
    }

    private InfoItem getData() {
        return (InfoItem) getIntent().getSerializableExtra("data");
    }
}
