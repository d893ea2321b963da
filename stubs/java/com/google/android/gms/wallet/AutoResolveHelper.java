// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet), which the registry
// does not serve, written from the app's calls; a payment service is not rebuilt here.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {

    /** Result code of a task that failed; its Status is in the result intent. */
    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    /**
     * When the task completes, hands its outcome to the activity's onActivityResult with the
     * request code: RESULT_OK with the payment data, or RESULT_ERROR with the failure's Status.
     */
    public static void resolveTask(Task<PaymentData> task, final Activity activity, final int requestCode) {
        // The library launches the Google Pay sheet when the task fails with a resolvable error
        // and reports the user's choice later; here the task's own outcome is delivered as soon as
        // it completes, with no UI.
        task.addOnCompleteListener(activity, done -> {
            Intent data = new Intent();
            int resultCode;
            if (done.isSuccessful()) {
                done.getResult().putIntoIntent(data);
                resultCode = Activity.RESULT_OK;
            } else {
                Exception e = done.getException();
                data.putExtra(EXTRA_STATUS, e instanceof ApiException
                        ? new Status(((ApiException) e).getStatusCode(), e.getMessage())
                        : new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(e)));
                resultCode = RESULT_ERROR;
            }
            deliver(activity, requestCode, resultCode, data);
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }

    /** onActivityResult is protected; it is called the way the framework calls it. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
