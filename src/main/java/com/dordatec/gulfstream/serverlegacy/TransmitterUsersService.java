/*
 * Request builders for the users stored on one transmitter: listing, creating, renaming, changing
 * the code, deleting and reading restrictions. Every call is sent straight to the given listener;
 * queries pass transmitterId on the URL, while create and update calls use buildParams.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.models.panel.TransmitterRestrictions;
import com.dordatec.gulfstream.models.systemusers.SystemUser;
import com.dordatec.gulfstream.models.systemusers.SystemUsers;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

public class TransmitterUsersService {

	/**
	 * No HTTP method is set, unlike getRestrictions, which sets GET; cached rides on the URL
	 * beside transmitterId.
	 */
	public static void getSystemUsers(int transmitterId, boolean cached, OnCallListener listener) {
		new AppRequest("transmitter-users/query", true).buildUrlParams("transmitterId", transmitterId, "cached", cached).setResultClass(SystemUsers.class).call(listener);
	}

	/**
	 * The code string is sent as given; no length or format check happens here.
	 */
	public static void createSystemUser(int transmitterId, String name, String code, OnCallListener listener) {
		new AppRequest("transmitter-users", true)
				.buildParams("transmitterId", transmitterId, "name", name, "code", code)
				.setResultClass(SystemUser.class)
				.call(listener);
	}

	/**
	 * Identifies the user by userId alone and maps the reply to the updated SystemUser, as
	 * changeCode does.
	 */
	public static void changeName(int userId, String newName, OnCallListener listener) {
		new AppRequest("transmitter-users/transmitter-users/" + userId + "/name", true)
				.setHttpMethod("PUT")
				.buildParams("newName", newName)
				.setResultClass(SystemUser.class).call(listener);
	}

	public static void changeCode(int userId, String newCode, OnCallListener listener) {
		new AppRequest("transmitter-users/transmitter-users/" + userId + "/code", true)
				.setHttpMethod("PUT")
				.buildParams("newCode", newCode)
				.setResultClass(SystemUser.class).call(listener);
	}

	/**
	 * Deletes by userId under a shorter path than the name and code updates, and sets no result
	 * class.
	 */
	public static void deleteUser(int userId, OnCallListener listener) {
		new AppRequest("transmitter-users/" + userId, true).setHttpMethod("DELETE").call(listener);
	}

	public static void getRestrictions(int transmitterId, OnCallListener listener) {
		new AppRequest("transmitter-users/restrictions", true).setHttpMethod("GET")
				.buildUrlParams("transmitterId", transmitterId)
				.setResultClass(TransmitterRestrictions.class)
				.call(listener);
	}


}
