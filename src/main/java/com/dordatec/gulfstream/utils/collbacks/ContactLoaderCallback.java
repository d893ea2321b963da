/*
 * Loads one phone contact row from a content Uri with a CursorLoader and hands its name, number
 * and photo Uri to a subclass. load puts the Uri into the loader arguments and starts a loader
 * whose id is the callback class's hash code. onLoadFinished destroys the loader under that same
 * id, so the next load for that class starts a new loader instead of reusing the old one.
 */
package com.dordatec.gulfstream.utils.collbacks;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

abstract public class ContactLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

    private AppCompatActivity activity;

    public ContactLoaderCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Expects the Uri under "contact", as load puts it; a null projection returns every
        // column.
        return new CursorLoader(activity, (Uri) args.getParcelable("contact"),
                null, null, null, null);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onLoadFinished(@NonNull Loader loader, Cursor cursor) {
        try {
            cursor.moveToFirst();

            // Only the first row is read. The column lookups throw when the rows lack these phone
            // columns, and the finally block still destroys the loader.
            String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phone = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
            String uri = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
            // An empty or null photo string becomes a null Uri.
            onContactLoaded(name, phone, TextUtils.isEmpty(uri) ? null : Uri.parse(uri));
        } finally {
            activity.getSupportLoaderManager().destroyLoader(getClass().hashCode());
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader loader) {

    }

    protected abstract void onContactLoaded(String name, String phone, Uri photoUri);

    public static void load(AppCompatActivity activity, Uri contactUri, ContactLoaderCallback callback) {

        Bundle args = new Bundle();
        args.putParcelable("contact", contactUri);

        activity.getSupportLoaderManager().initLoader(callback.getClass().hashCode(), args, callback);
    }
}
