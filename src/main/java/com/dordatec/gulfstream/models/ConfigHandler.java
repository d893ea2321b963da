/*
 * Makes an activity wait for both capability parts that ConfigManager refreshes, hardware and
 * permissions, and reports once when both are done. startConfigAwaiting marks both types as
 * awaited, shows progress and asks ConfigManager for an update. The receiver removes each type as
 * its broadcast for the same object arrives; once none remain, it dismisses progress and calls the
 * handler. The awaited set and ids survive recreation through the saved Bundle. The receiver is
 * registered only between ON_START and ON_STOP, so onStart also finishes a wait whose results came
 * while the activity was stopped.
 */
package com.dordatec.gulfstream.models;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gallarix.dialogs.ProgressFragment;
import com.gallarix.utils.UiHelper;

import java.util.HashSet;

public class ConfigHandler implements LifecycleObserver {

    /**
     * Told once per wait: performAction on success, with needReopen true if any part changed the
     * object's abilities, or onError with the failure message.
     */
    public interface ActionHandler {
        void performAction(int objectId, int panelId, boolean needReopen);

        void onError(String error);
    }

    /**
     * When set, used instead of ProgressFragment to show and hide progress.
     */
    public interface ProgressController {
        void showProgress();

        void dismissProgress();
    }

    private ProgressController progressController = null;

    public ProgressController getProgressController() {
        return progressController;
    }

    public void setProgressController(ProgressController progressController) {
        this.progressController = progressController;
    }

    private final AppCompatActivity activity;
    private final ActionHandler actionHandler;

    /**
     * Part types still awaited; empty means no wait is active.
     */
    private HashSet<Integer> PanelConfigWaiting;
    private int objectId;
    private int panelId;
    /**
     * ORed over the successful parts of one wait; reset only when a new wait starts.
     */
    private boolean needReopen;

    public ConfigHandler(AppCompatActivity activity, ActionHandler actionHandler, Bundle savedInstanceState) {
        this.activity = activity;
        this.actionHandler = actionHandler;
        this.PanelConfigWaiting = savedInstanceState != null ? (HashSet<Integer>) savedInstanceState.getSerializable("inProgress") : new HashSet<>();
        // Without saved state the ids keep their default 0 until startConfigAwaiting sets them.
        this.objectId = savedInstanceState != null ? savedInstanceState.getInt("id", objectId) : objectId;
        this.panelId = savedInstanceState != null ? savedInstanceState.getInt("panelId", panelId) : panelId;
        activity.getLifecycle().addObserver(this);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("inProgress", PanelConfigWaiting);
        outState.putInt("id", objectId);
        outState.putInt("panelId", panelId);
    }

    public void startConfigAwaiting() {
        startConfigAwaiting(Settings.INSTANCE.getSelectedObjectId(), Settings.INSTANCE.getSelectedPanelId());
    }

    public void startConfigAwaiting(int objectId, int panelId) {
        this.objectId = objectId;
        this.panelId = panelId;
        // A wait already running is joined, not restarted: progress isn't shown again and
        // needReopen keeps its value, though the ids are replaced.
        if (PanelConfigWaiting.isEmpty()) {
            needReopen = false;
            PanelConfigWaiting.add(ConfigManager.HARDWARE);
            PanelConfigWaiting.add(ConfigManager.PERMISSIONS);
            if (progressController == null) {
                ProgressFragment.show(activity);
            } else {
                progressController.showProgress();
            }
        }
        // ConfigManager skips any part already marked in progress for the panel, so a repeat call
        // sends no duplicate request.
        ConfigManager.updateTotal(objectId, panelId);
    }

    private BroadcastReceiver updateCapabilitiesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for another object, or arriving with no wait active, are ignored.
            if (intent.getIntExtra("objectId", -1) == objectId
                    && !PanelConfigWaiting.isEmpty()) {
                if (intent.hasExtra("message")) {
                    // A message extra marks either part's failure; the whole wait ends at once, so
                    // the other part's later broadcast is ignored.
                    PanelConfigWaiting.clear();
                } else {
                    needReopen |= intent.getBooleanExtra("needReopen", false);
                    // Example: awaiting {0, 1}, hardware succeeds with needReopen true and 0 is
                    // removed; permissions then succeeds with false, the set is empty and
                    // performAction gets true.
                    PanelConfigWaiting.remove(intent.getIntExtra("type", -1));
                }
                if (PanelConfigWaiting.isEmpty()) {
                    if (progressController == null) {
                        ProgressFragment.dismiss(activity);
                    } else {
                        progressController.dismissProgress();
                    }
                    if (intent.hasExtra("message")) {
                        processError(intent.getStringExtra("message"));
                    } else {
                        actionHandler.performAction(objectId, panelId, needReopen);
                    }
                }
            }
        }
    };

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart() {
        // Broadcasts sent while stopped were missed; if ConfigManager no longer runs either part
        // for the panel, the wait is finished here, reporting needReopen as false.
        if (!PanelConfigWaiting.isEmpty() && !ConfigManager.totalIsInProgress(panelId)) {
            PanelConfigWaiting.clear();
            if (progressController == null) {
                ProgressFragment.dismiss(activity);
            } else {
                progressController.dismissProgress();
            }
            // The error ConfigManager stored takes the place of the missed message broadcast.
            if (Settings.INSTANCE.getLastCapabilitiesError() != null) {
                processError(Settings.INSTANCE.getLastCapabilitiesError());
            } else {
                actionHandler.performAction(objectId, panelId, false);
            }
        }
        LocalBroadcastManager.getInstance(activity).registerReceiver(updateCapabilitiesReceiver, new IntentFilter(ConfigManager.ACTION_UPDATE_CAPABILITIES));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(updateCapabilitiesReceiver);
    }

    private void processError(String errorMessage) {
        actionHandler.onError(errorMessage);
        UiHelper.showSnackbar(activity, errorMessage);
    }
}
