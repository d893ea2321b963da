/*
 * Reacts to failed server calls by error code. onError runs the base handling, then does one of
 * three things: it broadcasts an agreements check, opens a server-error screen, or logs the user
 * out. Which one depends on the code and on whether the request used the transmitter. showError
 * shows a snackbar with text chosen by buildErrorMessage, except for code 101. retryCall sends the
 * request again with this same listener and counts attempts in tryingCount until it reports the
 * limit.
 */
package com.dordatec.gulfstream.serverlegacy.listeners;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briletec.utils.Utils;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class AppCallListener extends CallListener {

    /**
     * Attempts made since retryCall last reached the limit. The count is per listener, so it is
     * shared by every request sent with this instance.
     */
    private int tryingCount = 0;
    public static final int MAX_TRYING_COUNT = 2;

    public AppCallListener(Fragment fragment) {
        super(fragment);
    }

    public AppCallListener(Fragment fragment, boolean cancelOnDestroy) {
        super(fragment, cancelOnDestroy);
    }

    public AppCallListener(Fragment fragment, Integer code) {
        super(fragment, code);
    }

    public AppCallListener(Fragment fragment, boolean cancelOnDestroy, Integer code) {
        super(fragment, cancelOnDestroy, code);
    }

    public AppCallListener(FragmentActivity activity) {
        super(activity);
    }

    public AppCallListener(FragmentActivity activity, boolean cancelOnDestroy) {
        super(activity, cancelOnDestroy);
    }

    public AppCallListener(FragmentActivity activity, Integer code) {
        super(activity, code);
    }

    public AppCallListener(FragmentActivity activity, boolean cancelOnDestroy, Integer code) {
        super(activity, cancelOnDestroy, code);
    }

    public int getTryingCount() {
        return tryingCount;
    }

    @Override
    public void onError(Request request, ApiResult result) {
        super.onError(request, result);

        boolean useTransmitter = request instanceof AppRequest && ((AppRequest) request).isUseTransmitter();
        // && binds tighter than ||, so code 2000 counts only without the transmitter and 405 only
        // with it. For example, a plain AppRequest that gets 405 falls through to the 500 and 403
        // checks. Code 500 opens the server-error screen only while the network is available.
        if (!useTransmitter && result.getCode() == 2000 || useTransmitter && result.getCode() == 405)
            getActivity().sendBroadcast(new Intent("com.dordatec.gulfstream.ACTION_CHECK_AGREEMENTS"));
        else if (result.getCode() == 500 && GulfStreamUtils.networkIsAvailable(getActivity()))
            ConnectionErrorActivity.show(getActivity(), ConnectionErrorActivity.Mode.SERVER);
        else if (result.getCode() == 403)
            GulfStreamUtils.logout(getActivity());
    }

    @Override
    protected void showError(Request request, ApiResult result) {
        if (result.getCode() != 101)
            UiHelper.showSnackbar(getActivity(), buildError(result));
    }

    // Returns true once the retry limit is reached; non-retryable codes return false without retrying.
    public boolean retryCall(Request request, ApiResult result) {
        // Codes 100, 101, 102 and 404 are never retried and always return false. With
        // MAX_TRYING_COUNT 2, the first failure re-sends (count 1), the second re-sends (count 2),
        // and the third returns true and resets the count to 0.
        if (result.getCode() != 100 && result.getCode() != 101 && result.getCode() != 102 && result.getCode() != 404) {
            if (tryingCount >= MAX_TRYING_COUNT) {
                tryingCount = 0;
                return true;
            }

            tryingCount++;
            // Passing this listener routes the re-sent call's outcome back here, so the next
            // onError can call retryCall again.
            request.call(this);
        }
        return false;
    }

    protected String buildError(ApiResult result) {
        return buildErrorMessage(result);
    }

    /**
     * Returns null for code 101, matching the code that showError skips. Otherwise a string
     * resource wins over the server message, and an empty message falls back to the generic
     * unexpected-error text.
     */
    public static String buildErrorMessage(ApiResult result) {
        if (result.getCode() == 101)
            return null;
        else if (result.getErrorStringRes() > 0)
            return Utils.context.getString(result.getErrorStringRes());
        else if (!TextUtils.isEmpty(result.getMsg()))
            return result.getMsg();
        else
            return Utils.context.getString(R.string.unexpected_error);
    }
}
