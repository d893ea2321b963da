/*
 * Shows the current contract as sections of info rows, loaded by AgreementsService.getAgreement
 * into getContractCallListener, which keeps the first agreement and rebuilds the adapter. Edits
 * come in as in-app broadcasts: editField opens a text or mobile editor (result code 1) or an enum
 * picker, and changeInfo or the editor result sends the edited item to setAgreement. After a save
 * is confirmed, the private changeInfo updates the held agreement and the matching row, and some
 * edits trigger a full reload. A download broadcast fetches the electronic copy into a cache file
 * and opens it in a PDF viewer. All four listeners are registered before any request is made.
 */
package com.dordatec.gulfstream.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.ui.utils.UiHelperKt;
import com.briletec.utils.CacheManager;
import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.Utils;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.ContractInfoAdapter;
import com.dordatec.gulfstream.controls.ProgressBarEx;
import com.dordatec.gulfstream.dialogs.EnumPickerDialog;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.info.BaseItem;
import com.dordatec.gulfstream.models.info.InfoItem;
import com.dordatec.gulfstream.models.info.TypedSection;
import com.dordatec.gulfstream.models.utils.Items;
import com.dordatec.gulfstream.screens.utils.MobileEditActivity;
import com.dordatec.gulfstream.screens.utils.TextEditActivity;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.MiscService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.serverlegacy.requests.AppFileRequest;
import com.dordatec.gulfstream.utils.ContextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ContractInfoFragment extends ToolbarFragment {

    public ContractInfoFragment() {
        super(R.layout.fragment_contract_info);
    }

    private ProgressBarEx progressBar = null;
    private RecyclerView rvInfos;
    private ContractInfoAdapter adapter;
    /**
     * Null until the first load or a state restore; edit structs are built from it.
     */
    private Agreement agreement = null;

    private BroadcastReceiver changeInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            InfoItem item = (InfoItem) intent.getSerializableExtra("data");

            // The item is passed with the request, so setAgreementCallListener reads it back as
            // the request tag.
            AgreementsService.setAgreement(Settings.INSTANCE.getSelectedObjectId(), item.buildEditStruct(agreement), item, setAgreementCallListener);
        }
    };

    private BroadcastReceiver editFieldReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            InfoItem item = (InfoItem) intent.getSerializableExtra("data");

            if (item == null)
                return;

            // Both editors use request code 1, which onActivityResult turns into a save.
            switch (item.getActionType()) {
                case TEXT:
                    TextEditActivity.show(getContext(), ContractInfoFragment.this, item, item.getPattern(), item.getErrorMessage(), 1);
                    break;

                case MOBILE:
                    MobileEditActivity.show(getContext(), ContractInfoFragment.this, item, 1);
                    break;

                case ENUM:
                    // If the enum values are already loaded, the picker opens at once; if not,
                    // requestEnum fetches them first.
                    if (!item.getEnums().isEmpty())
                        EnumPickerDialog.show((Activity) getContext(), item);
                    else
                        requestEnum(item);
                    break;

                default:
                    break;
            }
        }
    };

    private AppCallListener getContractCallListener = new AppCallListener(this, false) {

        @Override
        public void onStart(Request request) {
            super.onStart(request);

            progressBar.showProgress();
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);

            progressBar.dismissProgress();

            Agreements agreements = result.getData(Agreements.class);

            // Expects at least one agreement in the result; only the first is kept and used for
            // later edits.
            agreement = agreements.getAgreements().get(0);

            agreements.getAgreements().get(0).getFinancier();

            // Passing the expanded section types keeps the same sections open after the rebuild.
            adapter.animateToItems(agreements.buildItems(ContractInfoFragment.this.getContext(), adapter.getExpandedSectionTypes()));

        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);

            progressBar.dismissProgress();
        }
    };

    private AppCallListener setAgreementCallListener = new AppCallListener(this) {

        @Override
        public void onSuccess(Request request, ApiResult result) {
            super.onSuccess(request, result);

            InfoItem item = (InfoItem) request.getTag();

            // When primary and financier are the same party, an edit from either section is
            // applied to both. The PRIMARY copy goes first, then the FINANCIER copy, so both rows
            // show the new value.
            if ((item.getSectionType() == TypedSection.Type.PRIMARY || item.getSectionType() == TypedSection.Type.FINANCIER) && agreement != null && agreement.primaryEqualsFinancier()) {
                InfoItem primaryItem = item.copy(TypedSection.Type.PRIMARY);

                changeInfo(primaryItem);

                item = primaryItem.copy(TypedSection.Type.FINANCIER);

                changeInfo(item);
            } else
                changeInfo(item);

            // A reload follows when the financier has no id, or when the edited field is "animal".
            if ((agreement.getFinancier() != null && agreement.getFinancier().getId() == null) || "animal".equals(item.getFieldName())) {
                //recreate view
                AgreementsService.getAgreement(Settings.INSTANCE.getSelectedObjectId(), getContractCallListener);
            }
        }
    };

    private AppCallListener getAnimalsCallListener = new AppCallListener(this) {
        @Override
        public void onSuccess(Request request, ApiResult result) {
            super.onSuccess(request, result);

            InfoItem item = (InfoItem) request.getTag();

            Items animals = result.getData(Items.class);

            if (item != null && animals != null) {
                // The fetched animals are added to the item's enums, so a later edit of the same
                // item skips the fetch and opens the picker at once.
                item.getEnums().addAll(animals);

                EnumPickerDialog.show((Activity) ContractInfoFragment.this.getContext(), item);
            }

        }
    };

    private AppCallListener getAgreementTextListener = new AppCallListener(this) {

        @Override
        public void onSuccess(Request request, ApiResult result) {
            super.onSuccess(request, result);

            // This is the file created under the same key in onCreate, which the request wrote
            // into; null means it is not in the cache, and nothing is opened.
            File file = CacheManager.INSTANCE.getFile(getAgreementPdfKey());

            if (file == null)
                return;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The read-URI grant lets the viewer open this app's file, and NO_HISTORY keeps the
            // viewer off the back stack.
            intent.setDataAndType(Utils.uriFromFile(ContractInfoFragment.this.getContext(), file), "application/pdf");
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            ContractInfoFragment.this.startActivity(intent);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UiHelperKt.receiver(this, intent -> {
            int contractId = ObjectManager.getInstance().getId();

            // The cache entry lives 24 hours (86,400,000 ms). For contract 42 the key is
            // "agreement-pdf-42" and the path is "agreements/42/electronic-copy".
            File file = CacheManager.INSTANCE.createEmptyFile(getAgreementPdfKey(), 24 * DateUtils.HOUR_IN_MILLIS, ".pdf");

            AppFileRequest request = new AppFileRequest("agreements/" + contractId + "/electronic-copy");
            request.setFile(file);
            request.call(getAgreementTextListener);

            return Unit.INSTANCE;
        }, new String[]{"com.dordatec.gulfstream.ACTION_DOWNLOAD_PDF"});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        progressBar = view.findViewById(R.id.progress_bar);
        rvInfos = view.findViewById(R.id.rv_infos);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new ContractInfoAdapter(getContext(), new ArrayList<>());
        rvInfos.setAdapter(adapter);

        // State is restored only when both keys were saved; otherwise the agreement is loaded from
        // the server. Callbacks are registered either way, before any request.
        if (savedInstanceState != null && savedInstanceState.containsKey("data") && savedInstanceState.containsKey("agreement")) {

            adapter.animateToItems((List) savedInstanceState.getSerializable("data"));
            agreement = (Agreement) savedInstanceState.getSerializable("agreement");

            registerCallbacks();

        } else {
            registerCallbacks();

            AgreementsService.getAgreement(Settings.INSTANCE.getSelectedObjectId(), getContractCallListener);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is saved for an empty adapter or a null agreement, so such a restore falls back
        // to a fresh load.
        if (!adapter.isEmpty())
            outState.putSerializable("data", adapter.getItems());

        if (agreement != null)
            outState.putSerializable("agreement", agreement);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is an editor result to save; codes 5 and 6 reload the whole agreement so its
        // fields are rebuilt.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    InfoItem item = (InfoItem) data.getSerializableExtra("data");

                    AgreementsService.setAgreement(Settings.INSTANCE.getSelectedObjectId(), item.buildEditStruct(agreement), item, setAgreementCallListener);
                }
                break;

            case 5:
            case 6:
                //recreate fields
                AgreementsService.getAgreement(Settings.INSTANCE.getSelectedObjectId(), getContractCallListener);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered as not exported, and removed again in onPause. The static senders set this
        // package on the intent, so these broadcasts come from inside the app.
        ContextUtils.registerNotExported(getActivity(), changeInfoReceiver, new IntentFilter("com.dordatec.gulfstream.ACTION_CHANGE_INFO"));
        ContextUtils.registerNotExported(getActivity(), editFieldReceiver, new IntentFilter("com.dordatec.gulfstream.ACTION_EDIT_FIELD"));
    }

    @Override
    public void onPause() {
        super.onPause();

        getActivity().unregisterReceiver(editFieldReceiver);
        getActivity().unregisterReceiver(changeInfoReceiver);
    }

    private void registerCallbacks() {
        getContractCallListener.register();
        setAgreementCallListener.register();
        getAnimalsCallListener.register();
        getAgreementTextListener.register();
    }

    /**
     * Updates the held agreement first, then finds the row by section type and title and copies
     * the new subtitle. A missing section or row ends the update quietly, after the model has
     * already changed.
     */
    private void changeInfo(InfoItem item) {
        if (item == null)
            return;

        if (agreement != null && getContext() != null)
            agreement.editByInfoItem(getContext(), item);

        TypedSection section = adapter.getSectionByType(item.getSectionType());

        if (section == null)
            return;

        BaseItem infoItem = section.findItemByTitle(item.getTitle());

        if (infoItem == null)
            return;

        //noinspection unchecked
        infoItem.setSubTitle(item.getSubTitle());

        adapter.notifyItem(infoItem);
    }

    private void requestEnum(InfoItem item) {

        // Only ANIMAL values are fetched; for any other enum type nothing is requested and no
        // picker opens.
        switch (item.getEnumType()) {
            case ANIMAL:
                MiscService.getAnimals(item, getAnimalsCallListener);
                break;
            default:
                break;
        }
    }

    private String getAgreementPdfKey() {
        // One cache key per contract id, so each contract has its own PDF file.
        return "agreement-pdf-" + ObjectManager.getInstance().getId();
    }

    public static void changeInfo(Context context, InfoItem item) {
        // Together with editField, this is how adapters or dialogs talk to this fragment; the
        // "data" extra carries the item in both.
        Intent intent = new Intent("com.dordatec.gulfstream.ACTION_CHANGE_INFO");
        intent.setPackage(context.getPackageName());
        intent.putExtra("data", item);
        context.sendBroadcast(intent);
    }

    public static void editField(Context context, InfoItem item) {
        Intent intent = new Intent("com.dordatec.gulfstream.ACTION_EDIT_FIELD");
        intent.setPackage(context.getPackageName());
        intent.putExtra("data", item);
        context.sendBroadcast(intent);
    }
}
