package com.dordatec.gulfstream.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.SparseArray;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import com.briletec.navigation.NavView;
import com.briletec.utils.CacheData;
import com.briletec.utils.CacheManager;
import com.briletec.utils.Utils;
import com.gallarix.controls.ImageViewEx;
import com.gallarix.server.ActionRequest;
import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.callbacks.SimpleCallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.FileUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.theartofdev.edmodo.cropper.CropImage;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Icon;
import com.dordatec.gulfstream.models.ImageData;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.screens.LoginActivity;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.serverlegacy.ImagesService;
import com.dordatec.gulfstream.serverlegacy.UsersService;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * App-wide static helpers: images, numbers, files, system intents, session end and agreement
 * checks.
 */
public class GulfStreamUtils {

    private static final List<String> IMAGE_FORMATS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    // region images

    /**
     * Receives the result of setImage; the bitmap is on the view before a subclass's onSuccess
     * goes on after its super call.
     */
    public static class ImageCallListener extends SimpleCallListener {
        private ImageViewEx view;

        @Override
        protected void onSuccess(ApiResult result) {
            // A cached bitmap appears at once; a downloaded one fades in.
            view.setImageBitmap(result.getData(Bitmap.class), !result.isFromCache());
            super.onSuccess(result);
        }
    }

    public static void setImage(ImageViewEx view, Icon icon) {
        setImage(view, icon, true, new ImageCallListener());
    }

    /**
     * Loads the icon at the view's width; a null icon clears the view.
     */
    public static void setImage(final ImageViewEx view, final Icon icon, final boolean useCache, final ImageCallListener listener) {
        if (icon == null) {
            view.setImageDrawable(null);
            return;
        }
        // An unmeasured view is loaded after layout, so the cache key is built for its real width.
        if (view.getWidth() == 0) {
            view.post(() -> loadImage(view, icon, view.getWidth(), useCache, listener));
        } else {
            loadImage(view, icon, view.getWidth(), useCache, listener);
        }
    }

    /**
     * Loads the icon at its original size.
     */
    public static void setImageAnySize(ImageViewEx view, Icon icon) {
        if (icon == null) {
            view.setImageDrawable(null);
            return;
        }
        loadImage(view, icon, 0, true, new ImageCallListener());
    }

    private static void loadImage(ImageViewEx view, Icon icon, int width, boolean useCache, ImageCallListener listener) {
        listener.view = view;
        CacheData data = useCache ? CacheManager.INSTANCE.getBitmapCache().get(buildImageCacheKey(icon, width)) : null;
        Bitmap cached = data != null && data.getData() instanceof Bitmap ? (Bitmap) data.getData() : null;
        if (cached != null) {
            ApiResult result = ApiResult.fromObject(cached);
            result.setFromCache(true);
            listener.onSuccess(result);
            return;
        }
        ImagesService.getImage(icon, width, useCache, listener);
    }

    public static String buildImageCacheKey(Icon icon, int widthPx) {
        return ImagesService.buildImageCacheKey(icon.getId(), widthPx);
    }

    public static void imageAnimateTo(ImageViewEx view, Bitmap bitmap) {
        view.setImageBitmap(bitmap, true);
    }

    public static void toGrayTints(ImageViewEx view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        view.getMainImageView().setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void clearColorFilters(ImageViewEx view) {
        view.getMainImageView().clearColorFilter();
    }

    /**
     * Null when the data is empty or is not a picture.
     */
    public static Bitmap base64toBitmap(ImageData data) {
        if (data == null || TextUtils.isEmpty(data.getBinaries()))
            return null;
        try {
            byte[] bytes = Base64.decode(data.getBinaries(), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Sends the picture Base64-encoded to the given action, as ImagesService.uploadImage does; the
     * picture's Uri is the request's tag, which the listener reads back.
     */
    public static void uploadPhoto(final Context context, final Uri uri, final String action, OnCallListener listener) {
        new ActionRequest(() -> {
            try {
                InputStream is = context.getContentResolver().openInputStream(uri);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                OutputStream b64os = new Base64OutputStream(baos, Base64.DEFAULT);
                FileUtils.copyStream(is, b64os, false);
                b64os.close();
                AppRequest appRequest = new AppRequest(action);
                appRequest.setHttpMethod("POST");
                appRequest.setParams(new ImageData(baos.toString(), "image/jpeg"));
                return appRequest.call();
            } catch (Exception e) {
                e.printStackTrace();
                return ApiResult.create(ApiResult.ERROR);
            }
        }).setTag(uri).call(listener);
    }

    // endregion

    // region numbers and text

    public static Integer parseInt(String value) {
        if (value == null)
            return null;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Float parseFloat(String value) {
        if (value == null)
            return null;
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean isValidPass(String pass) {
        return AppUtils.INSTANCE.passwordValidateError(pass) == null;
    }

    /**
     * Sets the named field of target, looking through its superclasses too; a missing field is
     * ignored.
     */
    public static void setFieldValue(String fieldName, Object target, Object value) {
        if (target == null)
            return;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // try the superclass
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    // endregion

    // region system

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The resource id a theme attribute points to.
     */
    public static int getResId(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    public static boolean playServicesIsAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean networkIsAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * The first IPv4 address of an active interface other than loopback, or an empty string.
     */
    public static String getIPAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT)))
            return model;
        return manufacturer + " " + model;
    }

    public static void openSystemAppSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static void startCustomTabs(Activity activity, String url) {
        com.gallarix.utils.Utils.openUrl(activity, url);
    }

    /**
     * Tells the launcher the number of unread notifications of all objects.
     */
    public static void updateLaunchIconBadge() {
        Context context = Utils.context;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null)
            return;
        context.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", Math.max(Settings.INSTANCE.getTotalNotifCount(), 0))
                .putExtra("badge_count_package_name", context.getPackageName())
                .putExtra("badge_count_class_name", launch.getComponent().getClassName()));
    }

    // endregion

    // region files

    /**
     * A camera intent whose picture lands where CropImage.getPickImageResultUri reads it.
     */
    public static Intent getTakePhotoChooserIntent(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, CropImage.getCaptureImageOutputUri(context));
        return Intent.createChooser(intent, context.getString(R.string.pick_image_intent_chooser_title));
    }

    public static Intent getDocumentsIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
    }

    public static Bitmap.CompressFormat getFormatFromUri(Context context, Uri uri) {
        return "png".equals(getType(context, uri)) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    /**
     * The file format (extension) of the content, from its MIME type or else its name.
     */
    public static String getType(Context context, Uri uri) {
        if (uri == null)
            return null;
        String mime = context.getContentResolver().getType(uri);
        String type = mime != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) : null;
        if (type == null) {
            String name = getFileName(context, uri);
            if (name != null && name.lastIndexOf('.') != -1)
                type = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        }
        return type;
    }

    /**
     * Size in kilobytes.
     */
    public static int getFileSize(Context context, Uri uri) {
        if (uri == null)
            return 0;
        if ("file".equals(uri.getScheme()) && uri.getPath() != null)
            return (int) (new File(uri.getPath()).length() / 1024);
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0))
                return (int) (cursor.getLong(0) / 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getFileName(String path) {
        if (path == null)
            return null;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileName(Uri uri) {
        return getFileName(Utils.context, uri);
    }

    private static String getFileName(Context context, Uri uri) {
        if (uri == null)
            return null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0))
                    return cursor.getString(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getFileName(uri.getPath());
    }

    public static boolean isImage(String fileName) {
        if (fileName == null || fileName.lastIndexOf('.') == -1)
            return false;
        return IMAGE_FORMATS.contains(fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
    }

    // endregion

    // region session and navigation

    /**
     * Ends the session here and on the server, forgets the user's objects and opens the login
     * screen in a new task.
     */
    public static void logout(Activity activity) {
        UsersService.logout(new SimpleCallListener());

        ProtectedActivity.setProtect(false);
        Settings settings = Settings.INSTANCE;
        settings.setUserToken(null);
        settings.setUser(null);
        settings.setPinCode(null);
        settings.setLockApp(false);
        settings.setPinCodeWaiting(false);
        settings.setSelectedObjectId(-1);
        settings.setSelectedPanelId(-1);
        settings.getAgreementsOrder().clear();
        settings.setHasAccessRequests(false);
        ObjectManager.removeAllObjects();
        settings.save();
        updateLaunchIconBadge();

        Context context = activity != null ? activity : Utils.context;
        context.startActivity(new Intent(context, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Selects the object and panel a notification named ("objectId", "panelId" extras).
     */
    public static void handleIntentSelectObject(Intent intent) {
        if (intent == null)
            return;
        boolean changed = false;
        if (intent.hasExtra("objectId")) {
            Settings.INSTANCE.setSelectedObjectId(intent.getIntExtra("objectId", -1));
            changed = true;
        }
        if (intent.hasExtra("panelId")) {
            Settings.INSTANCE.setSelectedPanelId(intent.getIntExtra("panelId", -1));
            changed = true;
        }
        if (changed)
            Settings.INSTANCE.save();
    }

    /**
     * Stores fresh agreements and drops the objects whose contracts are gone. Returns true when the
     * selected object's contract is gone: the app then restarts on the start screen of the new
     * state, which shows the message.
     */
    public static boolean handleAgreementsAndCheckTerminates(Activity activity, List<Agreement> agreements) {
        int selectedId = Settings.INSTANCE.getSelectedObjectId();
        SparseArray<Set<Panel>> activePanels = Agreements.buildIdToPanelIdMap();
        for (Integer id : new ArrayList<>(ObjectManager.getAllManagers().keySet())) {
            if (!Agreements.Companion.contains(agreements, id))
                ObjectManager.removeObject(id);
        }
        Agreements.handleNewAgreements(agreements);
        ObjectManager.checkChangeActivePanels(activePanels);

        if (selectedId == -1 || Agreements.Companion.contains(agreements, selectedId))
            return false;

        Context context = activity != null ? activity : Utils.context;
        context.startActivity(new Intent(context, LoginActivity.getStartActivity())
                .putExtra("notificationMessage", context.getString(R.string.contract_is_terminated))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        return true;
    }

    /**
     * Finishes an action a screen held back until its request returned: with no tab it goes back
     * with the result, with the current tab it returns to that tab's root, else it goes back and
     * opens the tab.
     */
    public static void runDeferredNavAction(NavView navView, Integer tabResId, int currentTabId) {
        runDeferredNavAction(navView, tabResId, currentTabId, Activity.RESULT_CANCELED);
    }

    public static void runDeferredNavAction(NavView navView, Integer tabResId, int currentTabId, int resultCode) {
        if (navView == null)
            return;
        if (tabResId == null) {
            navView.popWithResult(resultCode);
        } else if (tabResId == currentTabId) {
            navView.popCurrentToRoot();
        } else {
            navView.popWithResult(resultCode);
            navView.selectTab(tabResId);
        }
    }

    // endregion
}
