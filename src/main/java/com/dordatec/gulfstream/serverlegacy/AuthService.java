/*
 * Sends login, registration and password-reminder calls to the auth endpoints. Login and register
 * post the credentials, the device token and a fixed platform value of 2, and both parse the reply
 * as LoginResult.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.models.LoginResult;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AuthService {
	public static void login(String login, String password, String deviceToken, OnCallListener listener) {
		new AppRequest("auth/login")
				.buildParams(
						"login", login,
						"password", password,
						"deviceToken", deviceToken,
						"platform", 2
				)
				.setResultClass(LoginResult.class)
				.call(listener);
	}

	public static void register(String name, String login, String password, String deviceToken, OnCallListener listener) {
		new AppRequest("auth/register")
				.buildParams(
						"username", name,
						"login", login,
						"password", password,
						"deviceToken", deviceToken,
						"platform", 2
				)
				.setResultClass(LoginResult.class)
				.call(listener);
	}

	// Only the login goes out, and unlike the two calls above, no result class is set.
	public static void remindPass(String login, OnCallListener listener) {
		new AppRequest("auth/forgotPassword")
				.buildParams("login", login)
				.call(listener);
	}
}
