/*
 * Per-agreement model that holds an agreement's panels, permissions, billing data, state, badge
 * counters and the legacy single-panel fields. Static helpers reach the registry of all managers
 * through Settings.INSTANCE.getAllManager(), keyed by agreement id, and use the selected object
 * and panel ids stored in Settings. readAgreement fills an instance from an Agreement. Panel
 * lookups return the Agreement.NO_PANEL sentinel instead of null, so callers compare against it by
 * identity. Setters for the balance and the counters refresh the launcher icon badge, and the
 * static save persists the whole Settings state.
 */
package com.dordatec.gulfstream.models;

import android.text.TextUtils;
import android.util.SparseArray;

import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.TimeZoneModel;
import com.dordatec.gulfstream.models.banners.Banners;
import com.dordatec.gulfstream.models.devices.DeviceLoader;
import com.dordatec.gulfstream.models.devices.DevicePin;
import com.dordatec.gulfstream.models.devices.KeysStore;
import com.dordatec.gulfstream.models.devices.ScenarioUpdater;
import com.dordatec.gulfstream.models.notifications.NotifHistoryManager;
import com.dordatec.gulfstream.models.panel.ArmStatus;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.models.panel.PanelInfo;
import com.dordatec.gulfstream.models.panel.Status;
import com.dordatec.gulfstream.models.utils.Item;
import com.dordatec.gulfstream.services.HomeGeofenceService;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ObjectManager {

    private boolean billingIsDoneByPartner;

    /**
     * When the agreement kind is known, only a kind id of 8 returns true. Otherwise the answer
     * comes from the first panel: it must support GET_IP_CAMERAS and not support
     * CONFIRM_VIDEO_ALARM, and this is asked of NO_PANEL when the list is empty.
     */
    public boolean isIpCamerasOnly() {
        return kind != null ? kind.getId() == 8 : getAnyPanel().support(OperationType.GET_IP_CAMERAS) && getAnyPanel().notSupport(OperationType.CONFIRM_VIDEO_ALARM);
    }

    /**
     * Compares against the app-wide selected panel id whether or not this manager is the selected
     * object. Devices of every panel with a different id are deactivated.
     */
    public void stopBackgroundDeviceProcess() {
        for (Panel panel : getPanels()) {
            if (panel.getId() != Settings.INSTANCE.getSelectedPanelId()) {
                panel.getDevices().deactivate();
            }
        }
    }

    /**
     * Activates only the first panel whose id matches the selected panel id; the break stops after
     * that panel.
     */
    public void activateDevices() {
        for (Panel panel : getPanels()) {
            if (panel.getId() == Settings.INSTANCE.getSelectedPanelId()) {
                panel.getDevices().activate();
                break;
            }
        }
    }

    /**
     * Tears down all per-agreement resources. For each panel it drops the key cache, stops the
     * devices and clears the device cache, and then it removes notification history and the home
     * geofence for this agreement id.
     */
    public void release() {
        for (Panel panel : getPanels()) {
            KeysStore.removeCache(getId(), panel.getId());
            panel.getDevices().deactivate();
            panel.getDevices().removeCache();
        }
        NotifHistoryManager.INSTANCE.removeData(getId());
        HomeGeofenceService.unregister(ApplicationEx.getContext(), getId());
    }

    /**
     * A panelId of -1 means there is nothing to convert. Resetting the field to -1 after both
     * conversions makes a repeated call a no-op.
     */
    public void convertCacheFormat() {
        if (getPanelId() == -1) {
            return;
        }
        DeviceLoader.convertFormat(getId(), getPanelId());
        KeysStore.convertFormat(getId(), getPanelId());
        setPanelId(-1);
    }

    /**
     * Unknown panel ids are ignored. After the new params are applied, the agreement permissions
     * are merged again so the panel's abilities reflect both sources.
     */
    public void setPanelParams(PanelInfo params, int panelId) {
        Panel panel = getPanel(panelId);
        if (panel == Agreement.NO_PANEL) {
            return;
        }
        panel.setPanelParams(params);
        panel.mergeAbilities(getPermissions());
    }

    private boolean hasPermissions = false;
    private String billingPartner;

    public boolean hasPermissions() {
        return hasPermissions;
    }

    public void setHasPermissions(boolean hasPermissions) {
        this.hasPermissions = hasPermissions;
    }

    public boolean hasHardwareInCurrentPanel() {
        return hasHardware(Settings.INSTANCE.getSelectedPanelId());
    }

    /**
     * For an unknown id the answer comes from the NO_PANEL sentinel.
     */
    public boolean hasHardware(int panelId) {
        return getPanel(panelId).getHasHardware();
    }

    public void setHasHardwareInCurrentPanel(boolean hasHardware) {
        setHasHardware(Settings.INSTANCE.getSelectedPanelId(), hasHardware);
    }

    public void setHasHardware(int panelId, boolean hasHardware) {
        getPanel(panelId).setHasHardware(hasHardware);
    }

    /**
     * Both checks must pass: hardware is per panel, while the permission flag is shared by all
     * panels of the agreement.
     */
    public boolean hasTotalAbilitiesInCurrentPanel() {
        return hasHardwareInCurrentPanel() && hasPermissions();
    }

    public boolean hasTotalAbilities(int panelId) {
        return hasHardware(panelId) && hasPermissions();
    }

    public Set<Item> getPermissions() {
        return permissions;
    }

    /**
     * Stores the given set as is and re-merges it into every current panel; setPanelParams merges
     * the same set when a panel receives new params.
     */
    public void setPermissions(Set<Item> permissions) {
        this.permissions = permissions;
        for (Panel panel : getPanels()) {
            panel.mergeAbilities(getPermissions());
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Deprecated
    public int getPanelId() {
        return panelId;
    }

    @Deprecated
    public void setPanelId(int panelId) {
        this.panelId = panelId;
    }

    /**
     * Unlike the other lookups, this returns null, not NO_PANEL, when no panel is enabled.
     */
    @Deprecated
    public Panel findActivePanel() {
        for (Panel panel : getPanels()) {
            if (panel.isEnabled()) {
                return panel;
            }
        }
        return null;
    }

    /**
     * Stamps this agreement's id onto each panel before returning the live list, so callers that
     * mutate the result, such as setPanels, change this manager's panels.
     */
    public List<Panel> getPanels() {
        for (Panel panel : panels) {
            panel.setAgreementId(getId());
        }
        return panels;
    }

    /**
     * The first panel in list order, or NO_PANEL when the list is empty.
     */
    public Panel getAnyPanel() {
        return getPanels().iterator().hasNext() ? getPanels().iterator().next() : Agreement.NO_PANEL;
    }

    public Panel getSelectedPanel() {
        return getPanel(Settings.INSTANCE.getSelectedPanelId());
    }

    /**
     * Linear scan that returns the first panel with a matching id. A missing id yields the shared
     * NO_PANEL instance, which hasPanel detects by identity.
     */
    public Panel getPanel(int panelId) {
        for (Panel panel : getPanels()) {
            if (panel.getId() == panelId) {
                return panel;
            }
        }
        return Agreement.NO_PANEL;
    }

    public boolean hasPanel(int panelId) {
        return getPanel(panelId) != Agreement.NO_PANEL;
    }

    /**
     * Local data is copied from each old panel into its replacement before the list is cleared,
     * because clearing first would lose the old panels. Ids with no old panel take their local
     * data from NO_PANEL. The list object is reused, so existing references to it see the new
     * panels.
     */
    public void setPanels(List<Panel> panels) {
        List<Panel> newPanels = Panel.copyList(panels);
        for (Panel panel : newPanels) {
            Panel oldPanel = getPanel(panel.getId());
            oldPanel.copyLocalDataTo(panel);
        }
        getPanels().clear();
        getPanels().addAll(newPanels);
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    /**
     * Example: name "Home" with two panels and a caption "Garage" gives "Home. Garage"; with a
     * single panel or an unknown id it gives just "Home".
     */
    public String getNameAndSystem(int panelId) {
        StringBuilder sb = new StringBuilder();
        sb.append(getName());
        Panel panel = getPanel(panelId);
        if (panel != Agreement.NO_PANEL && getPanels().size() > 1) {
            sb.append(". ").append(panel.getCaption());
        }
        return sb.toString();
    }

    public void setName(String name) {
        this.name = name;
    }

    public TimeZoneModel getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZoneModel timeZone) {
        this.timeZone = timeZone;
    }

    public LocationModel getHomeLocation() {
        return homeLocation;
    }

    public void setHomeLocation(LocationModel location) {
        this.homeLocation = location;
    }

    public Float getBalance() {
        return balance;
    }

    /**
     * The badge is refreshed because a negative balance adds one to getNotifNumber through
     * hasDept.
     */
    public void setBalance(Float balance) {
        this.balance = balance;
        GulfStreamUtils.updateLaunchIconBadge();
    }

    public Item getState() {
        return state;
    }

    /**
     * Entering the stopped state sets firstPinned on every current panel; other states leave the
     * flag unchanged.
     */
    public void setState(Item state) {
        this.state = state;
        if (isStopped()) {
            for (Panel panel : getPanels()) {
                panel.setFirstPinned(true);
            }
        }
    }

    public boolean billingIsDoneByPartner() {
        return billingIsDoneByPartner;
    }

    public void setBillingIsDoneByPartner(boolean billingIsDoneByPartner) {
        this.billingIsDoneByPartner = billingIsDoneByPartner;
    }

    public String getBillingPartner() {
        return billingPartner;
    }

    public void setBillingPartner(String billingPartner) {
        this.billingPartner = billingPartner;
    }

    /**
     * The order matters: the id is set before the panels, so getPanels stamps the new id, and the
     * state is set after, so the stopped-state flag reaches the new panels. Only active panels are
     * taken from the agreement.
     */
    public void readAgreement(Agreement agreement) {
        setId(agreement.getId());
        setPanels(agreement.getActivePanels());
        setNumber(agreement.getNumber());
        setName(agreement.getShortName());
        setTimeZone(agreement.getTimeZone());
        setHomeLocation(agreement.getLocation());
        setState(agreement.getStatus());
        setBillingIsDoneByPartner(agreement.getBillingIsDoneByPartner());
        setBillingPartner(agreement.getBillingPartner());
        kind = agreement.getKind();
    }

    private Set<Item> permissions = new HashSet<>();
    private PanelInfo panelParams = new PanelInfo();
    private Banners banners = new Banners();

    private int id;
    private String number;
    private String name;
    private TimeZoneModel timeZone = new TimeZoneModel();
    private LocationModel homeLocation;
    /**
     * Null means the balance is unknown, and hasDeptActual then reports no debt.
     */
    private Float balance = null;
    private Item state = null;
    /**
     * Badge counters, changed only through their setters so that the launcher badge stays in step.
     */
    private int accessRequestsForMeCount = 0;
    private int reportsBadgeCount = 0;
    private boolean locationNotifEnabled = false;
    private Item kind = null;

    @Deprecated
    private boolean hasHardware = false;
    private List<Panel> panels = new ArrayList<>();
    /**
     * -1 marks that convertCacheFormat has nothing left to convert.
     */
    @Deprecated
    private int panelId;
    @Deprecated
    public long statusStartTime = -1L;
    @Deprecated
    public int operationId = -1;
    @Deprecated
    public OperationType operationType = null;
    @Deprecated
    public Status status = Status.UNKNOWN;
    @Deprecated
    public ArmStatus requestedStatus = null;
    @Deprecated
    public int targetId = -1;
    @Deprecated
    public ArrayList<ScenarioUpdater> scenarios = null;
    @Deprecated
    public long armStatusLastUpdate = -1;
    @Deprecated
    public long temperatureLastUpdate = -1;
    @Deprecated
    public long smartPlugsLastUpdate = -1;
    @Deprecated
    public boolean firstPinned = true;
    @Deprecated
    public ArrayList<DevicePin> pinnedDevices = new ArrayList<>();

    public int getAccessRequestsForMeCount() {
        return accessRequestsForMeCount;
    }

    public boolean hasAccessRequestsForMe() {
        return getAccessRequestsForMeCount() > 0;
    }

    public void setAccessRequestsForMeCount(int accessRequestsForMeCount) {
        this.accessRequestsForMeCount = accessRequestsForMeCount;
        GulfStreamUtils.updateLaunchIconBadge();
    }

    public void incAccessRequestsForMeCount() {
        setAccessRequestsForMeCount(accessRequestsForMeCount + 1);
    }

    /**
     * The count has no floor, so a decrement at zero stores -1.
     */
    public void decAccessRequestsForMeCount() {
        setAccessRequestsForMeCount(accessRequestsForMeCount - 1);
    }

    public int getReportsBadgeCount() {
        return reportsBadgeCount;
    }

    public boolean hasReportsBadge() {
        return getReportsBadgeCount() > 0;
    }

    public void setReportsBadgeCount(int reportsBadgeCount) {
        this.reportsBadgeCount = reportsBadgeCount;
        GulfStreamUtils.updateLaunchIconBadge();
    }

    public void incReportsBadgeCount() {
        setReportsBadgeCount(reportsBadgeCount + 1);
    }

    public void decReportsBadgeCount() {
        setReportsBadgeCount(reportsBadgeCount - 1);
    }

    /**
     * Only a state whose id is 3 counts as stopped; a null state never does.
     */
    public boolean isStopped() {
        return getState() != null && getState().getId() == 3;
    }

    /**
     * Example: a balance of -10.5 returns true; null, 0 or a positive balance returns false.
     */
    public boolean hasDeptActual() {
        return getBalance() != null && getBalance() < 0F;
    }

    /**
     * The feature check uses the selected panel of the selected object through the static
     * getActualPanel, not a panel of this manager.
     */
    public boolean hasDept() {
        return hasDeptActual() && getActualPanel().support(OperationType.VIEW_FINANCIAL_INFO);
    }

    /**
     * Example: 2 access requests, a debt and 3 reports give 2 + 1 + 3 = 6.
     */
    public int getNotifNumber() {
        return getAccessRequestsForMeCount() + (hasDept() ? 1 : 0) + getReportsBadgeCount();
    }

    public boolean isLocationNotifEnabled() {
        return locationNotifEnabled;
    }

    public void setLocationNotifEnabled(boolean locationNotifEnabled) {
        this.locationNotifEnabled = locationNotifEnabled;
    }

    public Item getKind() {
        return kind;
    }

    public boolean actualizeHardwareInProgress() {
        return ConfigManager.hardwareIsInProgress(Settings.INSTANCE.getSelectedPanelId());
    }

    /**
     * Resolves the selected agreement id in the global registry; checkChangeActivePanels treats a
     * null lookup result as no manager.
     */
    public static ObjectManager getInstance() {
        return Settings.INSTANCE.getAllManager().get(Settings.INSTANCE.getSelectedObjectId());
    }

    public static Panel getActualPanel() {
        return getInstance().getSelectedPanel();
    }

    public static ObjectManager getInstance(int id) {
        return Settings.INSTANCE.getAllManager().get(id);
    }

    public static ObjectsManager getAllManagers() {
        return Settings.INSTANCE.getAllManager();
    }

    /**
     * Returns true only if an entry was removed. It does not call release, so caches and the
     * geofence of that agreement are left as they are.
     */
    public static boolean removeObject(int id) {
        return Settings.INSTANCE.getAllManager().remove(id) != null;
    }

    public static void removeAllObjects() {
        // The ids are copied into a new set first, so removeObject never changes the key set that
        // is being iterated.
        HashSet<Integer> allIds = new HashSet<>(getAllManagers().keySet());
        Iterator<Integer> iterator = allIds.iterator();
        while (iterator.hasNext()) {
            removeObject(iterator.next());
        }
    }

    /**
     * TextUtils.equals also matches two null names; the first match in iteration order wins.
     */
    public static ObjectManager findByName(String name) {
        for (ObjectManager manager : getAllManagers().values()) {
            if (TextUtils.equals(manager.getName(), name)) {
                return manager;
            }
        }
        return null;
    }

    public static void save() {
        Settings.INSTANCE.save();
    }

    /**
     * For each agreement id in the array, drops the device and key caches of panels that the
     * manager no longer holds. When the whole manager is gone, every listed panel is dropped.
     */
    public static void checkChangeActivePanels(SparseArray<Set<Panel>> activePanels) {
        for (int i = 0; i < activePanels.size(); i++) {
            int agId = activePanels.keyAt(i);
            ObjectManager manager = getInstance(agId);
            if (manager == null) {
                // все панели нужно удалить
                for (Panel panel : activePanels.get(agId)) {
                    panel.getDevices().removeCache();
                    KeysStore.removeCache(agId, panel.getId());
                }
            } else {
                for (Panel panel : activePanels.get(agId)) {
                    if (manager.getPanel(panel.getId()) == Agreement.NO_PANEL) {
                        panel.getDevices().removeCache();
                        KeysStore.removeCache(agId, panel.getId());
                    }
                }
            }
        }
    }

    public static boolean checkTimeout() {
        long time = System.currentTimeMillis();
        // Elapsed time is truncated to whole seconds. Example: 90,999 ms elapsed gives 90, which
        // does not exceed a limit of 90, while 91,000 ms gives 91 and times out.
        long deltaSeconds = (time - getInstance().getSelectedPanel().getStatusStartTime()) / 1000;

        if (deltaSeconds > getActualPanel().getPanelParams().getTotalProgressTime()) {
            // On timeout the operation is cleared and marked as an error, then saved immediately
            // so the error state persists.
            getActualPanel().setOperationId(-1);
            getActualPanel().setOpStatus(Status.ERROR);
            ObjectManager.save();
            return true;
        }

        return false;
    }

    /**
     * Returns null for a single-panel agreement or when no panel is found. For the selected object
     * it uses the selected panel; otherwise it uses the first panel.
     */
    public String getMultiPanelName() {
        if (getPanels().size() > 1) {
            Panel panel;
            if (Settings.INSTANCE.getSelectedObjectId() == getId()) {
                panel = getPanel(Settings.INSTANCE.getSelectedPanelId());
            } else {
                panel = getAnyPanel();
            }
            if (panel != Agreement.NO_PANEL)
                return panel.getCaption();
        }
        return null;
    }

    /**
     * Every registered manager is visited: the selected one activates its selected panel, and each
     * other one deactivates its panels except those whose id equals the selected panel id.
     */
    public static void activateCurrentDevices() {
        for (Integer objectId : getAllManagers().keySet()) {
            if (objectId != Settings.INSTANCE.getSelectedObjectId()) {
                getInstance(objectId).stopBackgroundDeviceProcess();
            } else {
                getInstance(objectId).activateDevices();
            }
        }
    }

    private static OperationType getOperation(int value) {
        return OperationType.getByValue(value);
    }

    public Banners getBanners() {
        return banners;
    }
}
