/*
 * Shows the selected object's agreement photo in an image view, rendered in gray tints. reload
 * first checks the current panel's abilities, then tries the cached agreements response. If that
 * yields no agreement, it falls back to a server request whose listener leads to the same
 * reloadFromAgreement path. register must run before reload reaches that request.
 */
package com.dordatec.gulfstream.models;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briletec.utils.CacheManager;
import com.gallarix.controls.ImageViewEx;
import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.gallarix.server.serializers.JsonSerializer;
import com.gallarix.server.serializers.Serializer;
import com.gallarix.utils.FileUtils;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.io.File;

public class GrayTintsPhotoLoader {

    private final ImageViewEx ivPhoto;
    /**
     * Set after the first successful gray-tinted load and never reset, so the photo branch clears
     * color filters only until a load has succeeded.
     */
    private boolean photoLoaded = false;

    private GetContractsListener getContractsCallListener;

    public GrayTintsPhotoLoader(ImageViewEx ivPhoto) {
        this.ivPhoto = ivPhoto;
    }

    /**
     * Each overload creates and registers a new listener; the field keeps only the latest one.
     */
    public void register(Fragment fragment) {
        getContractsCallListener = new GetContractsListener(fragment);
        getContractsCallListener.register();
    }

    public void register(FragmentActivity activity) {
        getContractsCallListener = new GetContractsListener(activity);
        getContractsCallListener.register();
    }

    /**
     * A custom avatar is loaded and turned gray once the load succeeds; a default photo or a
     * missing avatar clears both the filters and the image.
     */
    public void reloadFromAgreement(Agreement agreement) {
        if (!agreement.getHasDefaultPhoto() && agreement.getAvatar() != null) {
            if (!photoLoaded) {
                GulfStreamUtils.clearColorFilters(ivPhoto);
            }
            GulfStreamUtils.setImage(ivPhoto, agreement.getAvatar(), true, new GulfStreamUtils.ImageCallListener() {
                @Override
                protected void onSuccess(ApiResult apiResult) {
                    super.onSuccess(apiResult);
                    GulfStreamUtils.toGrayTints(ivPhoto);
                    photoLoaded = true;
                }
            });
        } else {
            GulfStreamUtils.clearColorFilters(ivPhoto);
            ivPhoto.setImageDrawable(null);
        }
    }

    /**
     * Does nothing unless the current panel has total abilities. The cached response is used only
     * when it parses and contains the selected object's agreement; any other case, including a
     * missing file, asks the server.
     */
    public void reload() {
        if (!ObjectManager.getInstance().hasTotalAbilitiesInCurrentPanel()) {
            return;
        }
        File file = CacheManager.INSTANCE.getFile(AgreementsService.buildGetAgreementsRequest().getCacheKey());
        if (file != null && file.exists()) {
            ApiResult result = Serializer.get(JsonSerializer.class)
                    .read(FileUtils.readFile(file), ApiResult.class);
            Agreements agreements = result != null ? result.getData(Agreements.class) : null;
            Agreement agreement = agreements != null ? Agreements.getItem(agreements.getAgreements(), Settings.INSTANCE.getSelectedObjectId()) : null;
            if (agreement != null) {
                reloadFromAgreement(agreement);
                return;
            }
        }
        // Uses the listener created by register, so register has to be called before reload gets
        // here.
        AgreementsService.getAgreements(getContractsCallListener);
    }

    /**
     * Server path for reload. The empty showError override hides errors for this request, and a
     * reply without the selected object's agreement is ignored.
     */
    private class GetContractsListener extends AppCallListener {

        private GetContractsListener(Fragment fragment) {
            super(fragment, false);
        }

        private GetContractsListener(FragmentActivity activity) {
            super(activity, false);
        }

        @Override
        protected void showError(Request request, ApiResult apiResult) {
        }

        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);
            Agreements agreements = apiResult.getData(Agreements.class);
            if (agreements != null && agreements.getAgreements() != null) {
                Agreement agreement = Agreements.getItem(agreements.getAgreements(), Settings.INSTANCE.getSelectedObjectId());
                if (agreement != null) {
                    reloadFromAgreement(agreement);
                }
            }
        }
    }
}
