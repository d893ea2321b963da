package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.Request;
import com.dordatec.gulfstream.model.banners.Banner;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

/**
 * Contains methods for performing various insurance related requests to the server.
 * <p/>
 * In this class following functionality is available:
 * <li> get insurance banners
 */
public class InsuranceService {

    /**
     * Returns the request unsent so the caller chooses how to run it; the agreement id goes in the
     * query string.
     */
    public static Request getBanners(int agreementId) {
        AppRequest appRequest = new AppRequest("banners");
        appRequest.setHttpMethod("GET");
        appRequest.buildUrlParams("userAgreementId", agreementId);
        appRequest.setResultClass(Banner.class);
        return appRequest;
    }

}
