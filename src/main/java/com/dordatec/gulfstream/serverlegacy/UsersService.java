/*
 * User-level requests for profile, password, logout, photo, emergency contacts and push token.
 * Unlike the transmitter services, AppRequest is built with the path alone, without the extra
 * boolean. Most methods send at once to a listener; photo uploads go through
 * GulfStreamUtils.uploadPhoto with a fixed path, notifyEmergencyContacts returns its ApiResult
 * straight from call(), and pushToken returns the unsent Request for the caller to run.
 */
package com.dordatec.gulfstream.serverlegacy;

import android.content.Context;
import android.net.Uri;

import com.gallarix.server.Request;
import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.models.Icon;
import com.dordatec.gulfstream.models.LocationModel;
import com.dordatec.gulfstream.models.PushModel;
import com.dordatec.gulfstream.models.user.EmergencyContacts;
import com.dordatec.gulfstream.models.user.UploadContact;
import com.dordatec.gulfstream.models.user.User;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class UsersService {

	public static void getProfile(OnCallListener listener) {
		new AppRequest("users").setHttpMethod("GET").setResultClass(User.class).call(listener);
	}

	/**
	 * The whole User object is the PUT body, and the tag is passed through to the request.
	 */
	public static void setProfile(User user, Object tag, OnCallListener listener) {
		new AppRequest("users").setHttpMethod("PUT").setTag(tag).setParams(user).call(listener);
	}

	public static void changePassword(String oldPassword, String newPassword, OnCallListener listener) {
		new AppRequest("users/changePassword").buildParams("oldPassword", oldPassword, "newPassword", newPassword).call(listener);
	}

	public static void logout(OnCallListener listener) {
		new AppRequest("users/logout").call(listener);
	}

	/**
	 * The cache setting of 9 is applied to this read only; no other request in this class sets
	 * one.
	 */
	public static void getPhoto(OnCallListener listener) {
		new AppRequest("users/photo/object").setHttpMethod("GET").setCache(9).setResultClass(Icon.class).call(listener);
	}

	/**
	 * The two upload methods differ only in the target path handed to GulfStreamUtils.uploadPhoto;
	 * reading the Uri is left to that helper.
	 */
	public static void uploadPhoto(Context context, Uri uri, OnCallListener listener) {
		GulfStreamUtils.uploadPhoto(context, uri, "users/photo", listener);
	}

	public static void uploadOriginalPhoto(Context context, Uri uri, OnCallListener listener) {
		GulfStreamUtils.uploadPhoto(context, uri, "users/photo/original", listener);
	}

	public static void deletePhoto(OnCallListener listener) {
		new AppRequest("users/photo").setHttpMethod("DELETE").call(listener);
	}

	public static void deleteOriginalPhoto(OnCallListener listener) {
		new AppRequest("users/photo/original").setHttpMethod("DELETE").call(listener);
	}

	public static void getEmergencyContacts(OnCallListener listener) {
		new AppRequest("users/emergency-contacts").setHttpMethod("GET").setResultClass(EmergencyContacts.class).call(listener);
	}

	public static void addEmergencyContact(UploadContact uploadContact, OnCallListener listener) {
		new AppRequest("users/emergency-contacts").setParams(uploadContact).call(listener);
	}

	/**
	 * Uses the contact itself as the tag, so the tag is the same object that was sent as the body.
	 */
	public static void updateEmergencyContact(UploadContact uploadContact, OnCallListener listener) {
		updateEmergencyContact(uploadContact, uploadContact, listener);
	}

	public static void updateEmergencyContact(UploadContact uploadContact, Object tag, OnCallListener listener) {
		new AppRequest("users/emergency-contacts").setHttpMethod("PUT").setParams(uploadContact).setTag(tag).call(listener);
	}

	/**
	 * The contact id goes in the path; nothing is sent in the body.
	 */
	public static void removeEmergencyContact(int contactId, OnCallListener listener) {
		new AppRequest("users/emergency-contacts/" + contactId).setHttpMethod("DELETE").call(listener);
	}

	/**
	 * Sends the location and hands back the ApiResult from call() instead of using a listener, so
	 * the caller gets the outcome as the return value.
	 */
	public static ApiResult notifyEmergencyContacts(LocationModel locationModel) {
		return new AppRequest("users/emergency-contacts/notify").setParams(locationModel).call();
	}

	/**
	 * Only builds the PUT with the push model as body; nothing is sent until the caller runs it.
	 */
	public static Request pushToken(PushModel pushModel) {
		return new AppRequest("users/pushtoken").setHttpMethod("PUT").setParams(pushModel);
	}
}
