/*
 * Runs a key activate or deactivate request for a fragment and follows it to a final status. It
 * keeps its progress on the actual panel, so the operation outlives any one fragment instance.
 * changeState records the operation and sends the request. The static request listener stores the
 * reply in the panel extras and broadcasts it, and the receiver, or register() on the next start,
 * turns it into polling through GetOperationInfoListener every 3000 ms until the operation reports
 * SUCCESS or ERROR or times out. onActivityCreated must run before changeState so the polling
 * listener exists.
 */
package com.dordatec.gulfstream.models.devices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gallarix.dialogs.AlertFragment;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.SimpleCallListener;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.panel.Operation;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.models.panel.Status;
import com.dordatec.gulfstream.models.panel.SystemNode;
import com.dordatec.gulfstream.serverlegacy.TransmitterService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;

import java.io.Serializable;

/**
 * Fragment delegate for processing key activate / deactivate statuses.
 * <p>
 * Features:
 * - Support for the lifecycle of the fragment, objects of which can be disposed of by the system.
 * - Deferred actions - the result of an operation is kept in the panel extras and is processed
 * on the next start of the fragment if it was not received in time.
 * - Timeout protection - if the final execution result is not received in time, the timeout
 * event will be processed and the user who started the change will be informed about it.
 */
public abstract class KeysStateHandler implements LifecycleObserver {

    /**
     * Keys in the panel extras map: the pending broadcast intent, the last request ApiResult, and
     * whether the request is still awaiting its operation id.
     */
    private static final String KEY_DEFERRED_ACTION = "keysDeferredAction-";
    private static final String KEY_RESULT = "keysResult-";
    private static final String KEY_OPERATION_ID_WAITING = "keysOperationIdWaiting-";

    /**
     * Delay in milliseconds before each repeated status poll in postGetOperationInfo.
     */
    private static final int OPERATION_PERIOD = 3000;
    /**
     * Local broadcast action sent by sendAction and the only action operationReceiver is
     * registered for.
     */
    private static final String ACTION_OPERATION = "com.dordatec.gulfstream.models.devices.KeysStateHandler.ACTION_OPERATION";

    /**
     * The no-argument Handler binds to the constructing thread's looper; delayed polls are posted
     * here and all are dropped in onDetach.
     */
    private Handler deviceHandler = new Handler();
    private Fragment fragment;
    private GetOperationInfoListener getOperationInfoCallListener;
    /**
     * Set by processStart and cleared by processResult or processError; while true,
     * continueChangeState returns true, so changeState starts nothing.
     */
    private boolean inProgress = false;

    //----------------------------------------------------------------------------------------------
    /* --------------------------------------------- Accessors ---------------------------------- */
    //----------------------------------------------------------------------------------------------
    private static boolean isOperationIdWaiting(Panel panel) {
        // An absent or non-Boolean value reads as false.
        Object result = panel.getExtra().get(KEY_OPERATION_ID_WAITING);
        return result instanceof Boolean ? (boolean) result : false;
    }

    private static void setOperationIdWaiting(Panel panel, boolean isWaiting) {
        // Writes are skipped for NO_PANEL, so these setters leave the placeholder panel's extras
        // untouched.
        if (panel != Agreement.NO_PANEL) {
            panel.getExtra().put(KEY_OPERATION_ID_WAITING, isWaiting);
        }
    }

    private static ApiResult getResult(Panel panel) {
        // Returns null when nothing is stored or the stored value is another type;
        // operationReceiver resets it to null after each action.
        Object obj = panel.getExtra().get(KEY_RESULT);
        return obj instanceof ApiResult ? (ApiResult) obj : null;
    }

    private static void setResult(Panel panel, ApiResult result) {
        if (panel != Agreement.NO_PANEL) {
            panel.getExtra().put(KEY_RESULT, result);
        }
    }

    private static Intent getDeferredAction(Panel panel) {
        Object obj = panel.getExtra().get(KEY_DEFERRED_ACTION);
        return obj instanceof Intent ? (Intent) obj : null;
    }

    private static void setDeferredAction(Panel panel, Intent intent) {
        if (panel != Agreement.NO_PANEL) {
            panel.getExtra().put(KEY_DEFERRED_ACTION, intent);
        }
    }

    //----------------------------------------------------------------------------------------------
    /* --------------------------------------- Lifecycle methods -------------------------------- */
    //----------------------------------------------------------------------------------------------
    public KeysStateHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Determines if status requesting is still running.
     */
    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Method for manage the lifecycle. This method should be called in Fragment.onActivityCreated ()
     */
    public void onActivityCreated() {
        // The listener is rebuilt on each call before continueChangeState may use it to resume
        // polling an operation still recorded on the panel.
        getOperationInfoCallListener = new GetOperationInfoListener(fragment);
        getOperationInfoCallListener.register();

        continueChangeState();

        // Observers are added only with an activity attached. Removing before adding keeps a
        // single registration on repeat calls. A newly added observer on an already started
        // fragment receives ON_START from androidx Lifecycle.
        if (fragment.getActivity() == null) return;
        fragment.getLifecycle().removeObserver(this);
        fragment.getLifecycle().addObserver(this);
    }

    /**
     * The receiver is registered only between ON_START and ON_STOP; a broadcast sent while stopped
     * is not delivered and is handled through the stored deferred intent instead.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void register() {
        //Processing a deferred operation if available
        Intent deferredAction = getDeferredAction(ObjectManager.getActualPanel());
        // Replays the stored intent before registering; the receiver clears it, so each intent is
        // handled once.
        if (deferredAction != null) {
            operationReceiver.onReceive(ApplicationEx.getContext(), deferredAction);
        }
        //Register broadcast receiver
        LocalBroadcastManager.getInstance(ApplicationEx.getContext()).registerReceiver(
                operationReceiver, new IntentFilter(ACTION_OPERATION));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void unregister() {
        //Deleting a broadcast receiver
        LocalBroadcastManager.getInstance(ApplicationEx.getContext()).unregisterReceiver(operationReceiver);
    }


    /**
     * Processing event fragment.onDetach ()
     */
    public void onDetach() {
        // A null token removes every pending callback and message, which stops the delayed polling
        // loop.
        deviceHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Launch execute process.
     *
     * @param avot_id id of the key to change
     * @param state   true to activate the key, false to deactivate it
     */
    public void changeState(int avot_id, boolean state) {
        // A detached fragment starts nothing; a true result from continueChangeState means an
        // operation was resumed or settled, and only false lets a new change begin.
        if (fragment.getActivity() == null) return;
        //Launch state change only if no operation is in progress
        if (continueChangeState()) return;

        //Initialize the operation
        ObjectManager.getInstance().getSelectedPanel().setStatusStartTime(System.currentTimeMillis());
        // Records the type, the IN_QUEUE status and the target key on the selected panel, with the
        // start time set just above, then saves them so keysStateInProgress and keyInProgress see
        // the change.
        ObjectManager.getInstance().getSelectedPanel().
                setOperationType(state ? OperationType.ACTIVATE_TAG : OperationType.DEACTIVATE_TAG);
        ObjectManager.getInstance().getSelectedPanel().setOpStatus(Status.IN_QUEUE);
        ObjectManager.getInstance().getSelectedPanel().setTargetId(avot_id);
        ObjectManager.save();

        //Start operation
        processStart();

        // processStart has already run, so subclasses get onStart before the request goes out; the
        // static listener reads a SystemNode back from the request tag to find the panel.
        TransmitterService.callKeyChangeState(
                avot_id,
                state,
                SystemNode.createCurrent(),
                callChangeStateListener
        );
    }

    /**
     * Static, so it holds no handler or fragment; it reports back only through the panel extras
     * and sendAction, which a registered receiver or a later register() picks up.
     */
    private static SimpleCallListener callChangeStateListener = new SimpleCallListener() {
        @Override
        public void onStart(Request request) {
            super.onStart(request);
            // Marks the operation id as pending; continueChangeState then returns false instead of
            // marking the operation ERROR.
            setOperationIdWaiting(((SystemNode) request.getTag()).getPanel(), true);
        }

        @Override
        public void onSuccess(Request request, ApiResult result) {
            super.onSuccess(request, result);
            SystemNode currNode = (SystemNode) request.getTag();

            // The result is stored before broadcasting because operationReceiver reads it from the
            // extras, not from the intent, and acts only when it is non-null.
            setResult(currNode.getPanel(), result);
            Operation op = result.getData(Operation.class);
            // The saved operation id is what continueChangeState, needContinue and the receiver
            // later poll with.
            currNode.getPanel().setOperationId(op.getId());
            ObjectManager.save();

            setOperationIdWaiting(currNode.getPanel(), false);

            sendAction(currNode, Action.SUCCESS);
        }

        @Override
        public void onError(Request request, ApiResult result) {
            super.onError(request, result);
            SystemNode currNode = (SystemNode) request.getTag();

            setResult(currNode.getPanel(), result);

            //Update status
            currNode.getPanel().setOpStatus(Status.ERROR);
            ObjectManager.save();

            setOperationIdWaiting(currNode.getPanel(), false);

            sendAction(currNode, Action.ERROR);
        }
    };

    /**
     * Resumes or settles the panel's recorded operation and returns true when changeState must not
     * start another. Example: id 42 with ACTIVATE_TAG starts a poll and returns true. Id -1 with
     * status SUCCESS returns false. Id -1 with ACTIVATE_TAG, status IN_QUEUE and no id pending is
     * marked ERROR and returns true.
     */
    private boolean continueChangeState() {
        // A handler that is already polling returns true without touching the panel.
        if (inProgress) return true;
        //Get the current panel
        Panel panel = ObjectManager.getActualPanel();
        //If there is correct operation for application, then continue check its status
        OperationType operationType = panel.getOperationType();
        int operationId = panel.getOperationId();
        // No operation id together with a final status means nothing is pending.
        if (operationId == -1 &&
                (panel.getOpStatus() == Status.ERROR || panel.getOpStatus() == Status.SUCCESS)) return false;
        if (operationType != OperationType.ACTIVATE_TAG && operationType != OperationType.DEACTIVATE_TAG) {
            return false;
        } else if (operationId != -1) {
            // A known id resumes polling; the listener's onStart then runs processStart.
            TransmitterService.getOperationInfo(operationId, getOperationInfoCallListener);
        } else if (isOperationIdWaiting(panel)) {
            // The request is still awaiting its id, so the status is left as it is.
            return false;
        } else {
            // A tag operation with no id, no pending id and no final status is marked ERROR and
            // saved.
            ObjectManager.getActualPanel().setOpStatus(Status.ERROR);
            ObjectManager.save();
        }
        return true;
    }

    private void processStart() {
        // Guards against a second onStart, since changeState and every poll's onStart both call
        // this.
        if (!inProgress) {
            inProgress = true;
            onStart();
        }
    }

    /**
     * Processing the received status.
     *
     * @param isActive true if the key was activated
     */
    private void processResult(boolean isActive) {
        // inProgress is cleared before onSuccess, so the subclass can start another change from
        // the callback; the panel then has id -1 and status SUCCESS, and continueChangeState
        // returns false.
        inProgress = false;
        onSuccess(isActive);
    }

    /**
     * Error handling method.
     */
    private void processError(ApiResult result, int errorCode) {
        // Resetting the id to -1 with status ERROR makes keysStateInProgress false and lets
        // changeState start afresh; the state is saved before the subclass callback runs.
        inProgress = false;
        ObjectManager.getActualPanel().setOperationId(-1);
        ObjectManager.getActualPanel().setOpStatus(Status.ERROR);
        ObjectManager.save();

        onError(result, errorCode);
    }

    /**
     * Polls operation status by operation id. It is bound to the fragment through AppCallListener
     * and shared by continueChangeState, the receiver and the delayed polls.
     */
    private class GetOperationInfoListener extends AppCallListener {

        private GetOperationInfoListener(Fragment fragment) {
            super(fragment, false);
        }

        @Override
        public void onStart(Request request) {
            super.onStart(request);
            processStart();
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            //Processing the incoming operation
            KeyStateOperation operation = result.getData(KeyStateOperation.class);
            //Update status
            ObjectManager.getActualPanel().setOpStatus(operation.getStatus());
            // The reported status is saved first, so every branch below works from the persisted
            // status.
            ObjectManager.save();
            //Status processing
            if (operation.getStatus() == Status.ERROR) {
                // A non-empty description replaces the message that reaches onError.
                if (!TextUtils.isEmpty(operation.getDescription())) {
                    result.setMsg(operation.getDescription());
                }
                KeysStateHandler.this.processError(result, operation.getErrorCode());
            } else if (operation.getStatus() == Status.SUCCESS) {
                // Clearing the id makes needContinue false, which ends polling before
                // processResult runs.
                ObjectManager.getActualPanel().setOperationId(-1);
                ObjectManager.save();
                // Passes true only when the recorded type is ACTIVATE_TAG.
                KeysStateHandler.this.processResult(ObjectManager.getActualPanel().
                        getOperationType() == OperationType.ACTIVATE_TAG);
            } else {
                // Still pending: if checkTimeout reports a timeout, the operation fails with code
                // -1 and shows the timeout alert; otherwise another poll is scheduled only while
                // the fragment has an activity.
                if (ObjectManager.checkTimeout()) {
                    KeysStateHandler.this.processError(result, -1);
                    AlertFragment.create().setMessage(R.string.timeout_error).show(getActivity());
                } else if (KeysStateHandler.this.fragment.getActivity() != null) {
                    postGetOperationInfo();
                }
            }
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            // Code 100 is retried after the poll period while an operation is still recorded; any
            // other error fails the operation with code -1.
            if (result.getCode() == 100) {
                if (needContinue()) {
                    postGetOperationInfo();
                }
            } else {
                KeysStateHandler.this.processError(result, -1);
            }
        }

        private void postGetOperationInfo() {
            // The conditions and the operation id are read when the delay ends, not when the poll
            // is posted, so a result that cleared the id in the meantime stops the loop.
            deviceHandler.postDelayed(() -> {
                    if (fragment.getActivity() != null
                    && !fragment.getActivity().isFinishing()
                    && !Settings.INSTANCE.isPinCodeWaiting()
                    && needContinue()) {
                TransmitterService.getOperationInfo(
                        ObjectManager.getActualPanel().getOperationId(),
                        getOperationInfoCallListener);
            }
            }, OPERATION_PERIOD);
        }

        /**
         * The same test as continueChangeState's resume branch, but ignoring the status and the
         * pending-id flag.
         */
        private boolean needContinue() {
            int operationId = ObjectManager.getActualPanel().getOperationId();
            OperationType type = ObjectManager.getActualPanel().getOperationType();
            return operationId != -1
                    && (type == OperationType.ACTIVATE_TAG || type == OperationType.DEACTIVATE_TAG);
        }

    }


    //----------------------------------------------------------------------------------------------
    /* --------------------------------------- Broadcast methods -------------------------------- */
    //----------------------------------------------------------------------------------------------
    private enum Action implements Serializable {
        SUCCESS, ERROR
    }

    /**
     * The intent is stored as the deferred action before broadcasting, so register() can replay it
     * if no receiver is registered at that moment.
     */
    private static void sendAction(SystemNode node, Action action) {
        Intent intent = new Intent(ACTION_OPERATION)
                .putExtra("systemNode", node)
                .putExtra("action", action);
        setDeferredAction(node.getPanel(), intent);

        LocalBroadcastManager.getInstance(ApplicationEx.getContext()).sendBroadcast(intent);
    }

    /**
     * A per-instance receiver that register() also calls directly with a replayed intent.
     */
    private BroadcastReceiver operationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SystemNode currNode = (SystemNode) intent.getSerializableExtra("systemNode");
            // The result comes from the panel extras; a null result, as left when an earlier run
            // of this receiver cleared it, makes both branches do nothing.
            ApiResult result = getResult(currNode.getPanel());
            //Removing the deferred action
            setDeferredAction(currNode.getPanel(), null);

            //Processing of action
            switch ((Action) intent.getSerializableExtra("action")) {
                case SUCCESS:
                    // On SUCCESS, polling starts with the operation id saved by the request
                    // listener, unless Settings reports isPinCodeWaiting.
                    if (result != null && !Settings.INSTANCE.isPinCodeWaiting()) {
                        TransmitterService.getOperationInfo(
                                currNode.getPanel().getOperationId(),
                                getOperationInfoCallListener
                        );
                    }
                    break;
                case ERROR:
                    if (result != null) {
                        KeysStateHandler.this.processError(result, -1);
                    }
                    break;
            }

            // Clearing the result turns any later delivery of the same intent into a no-op.
            KeysStateHandler.setResult(currNode.getPanel(), null);
        }
    };

    /**
     * A static check that needs no handler instance. An operation counts as running for the two
     * tag types, unless it has no id and a final status. Example: id -1, status IN_QUEUE and type
     * ACTIVATE_TAG give true.
     */
    public static boolean keysStateInProgress() {
        Panel panel = ObjectManager.getActualPanel();
        int operationId = panel.getOperationId();
        //If there is no started operation for application, then do nothing
        if (operationId == -1 &&
                (panel.getOpStatus() == Status.ERROR || panel.getOpStatus() == Status.SUCCESS)) return false;
        //If there is operation for application, then check its status
        OperationType operationType = ObjectManager.getActualPanel().getOperationType();
        return operationType == OperationType.ACTIVATE_TAG || operationType == OperationType.DEACTIVATE_TAG;
    }

    public static boolean keyInProgress(int avotId) {
        // Narrows keysStateInProgress to the key that changeState stored as the panel's target.
        return keysStateInProgress() && ObjectManager.getActualPanel().getTargetId() == avotId;

    }


    //----------------------------------------------------------------------------------------------
    /* ------------------------------------------ Abstract -------------------------------------- */
    //----------------------------------------------------------------------------------------------
    protected abstract void onStart();

    /**
     * Called after the panel is saved with status ERROR and id -1; errorCode is the operation's
     * code, or -1 for request failures and timeouts.
     */
    protected abstract void onError(ApiResult result, int errorCode);

    /**
     * Called once the operation reports SUCCESS; result is true for an activation.
     */
    protected abstract void onSuccess(boolean result);

}
