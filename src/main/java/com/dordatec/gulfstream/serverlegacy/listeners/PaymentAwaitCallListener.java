/*
 * Keeps polling a pending payment. For any error code outside the terminal set in needRecall,
 * onPrepare waits two seconds and onError asks PaymentsService for the order status again, passing
 * the request tag and this listener. Terminal codes skip the poll and show an alert, and its
 * confirm button reports through the abstract onError(boolean). Success calls onActionFinished.
 * Subclasses supply those two callbacks.
 */
package com.dordatec.gulfstream.serverlegacy.listeners;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gallarix.dialogs.AlertFragment;
import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.serverlegacy.PaymentsService;

public abstract class PaymentAwaitCallListener extends AppCallListener {

    public PaymentAwaitCallListener(Fragment fragment) {
        super(fragment);
    }

    public PaymentAwaitCallListener(Fragment fragment, boolean cancelOnDestroy) {
        super(fragment, cancelOnDestroy);
    }

    public PaymentAwaitCallListener(Fragment fragment, Integer code) {
        super(fragment, code);
    }

    public PaymentAwaitCallListener(Fragment fragment, boolean cancelOnDestroy, Integer code) {
        super(fragment, cancelOnDestroy, code);
    }

    public PaymentAwaitCallListener(FragmentActivity activity) {
        super(activity);
    }

    public PaymentAwaitCallListener(FragmentActivity activity, boolean cancelOnDestroy) {
        super(activity, cancelOnDestroy);
    }

    public PaymentAwaitCallListener(FragmentActivity activity, Integer code) {
        super(activity, code);
    }

    public PaymentAwaitCallListener(FragmentActivity activity, boolean cancelOnDestroy, Integer code) {
        super(activity, cancelOnDestroy, code);
    }

    @Override
    protected void onSuccess(ApiResult result) {
        super.onSuccess(result);
        onActionFinished();
    }

    @Override
    protected void onPrepare(ApiResult result) {
        super.onPrepare(result);
        try {
            // The two-second pause comes before the result is handled, which spaces out the status
            // polls. It blocks the calling thread. An interrupt is only logged and cuts the wait
            // short.
            if (!result.isSuccess() && needRecall(result.getCode()))
                Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, ApiResult result) {
        // The parent handling runs first, so a 403 still logs out and a 500 still opens the
        // server-error screen even while polling continues.
        super.onError(request, result);

        // No attempt counter is kept here. Polling goes on for as long as errors carry
        // non-terminal codes.
        if (needRecall(result.getCode()))
            PaymentsService.getOrderStatus((String) request.getTag(), this);
    }

    @Override
    protected void showError(Request request, ApiResult error) {
        // Non-terminal codes show nothing, because onError is already polling again.
        if (needRecall(error.getCode()))
            return;

        AlertFragment.create()
                .setMessage(TextUtils.isEmpty(error.getMsg()) ? getActivity().getString(R.string.unexpected_error) : error.getMsg())
                .setPositiveListener((dialog, which) -> {
                    // Code 9999 closes the alert without a callback. Code 400 reports true and
                    // codes 3500 and 3509 report false.
                    if (error.getCode() != 9999)
                        onError(error.getCode() == 400);
                })
                .show(getActivity());
    }

    public abstract void onActionFinished();

    public abstract void onError(boolean otherMethodOfPayment);

    private static boolean needRecall(int code) {
        // Four terminal codes: 9999, 400, 3500, 3509. Every other code, 500 included, leads to
        // another status poll.
        return code != 9999 && code != 400 && code != 3500 && code != 3509;
    }
}
