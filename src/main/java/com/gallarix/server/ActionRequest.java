/*
 * Turns a caller-supplied callback into a Request with an empty string argument. call() returns an
 * ApiResult from the callback as it is, wraps any other return value, including null, in a success
 * result, and turns any throwable into an error result.
 */
package com.gallarix.server;

import com.gallarix.server.data.ApiResult;

public class ActionRequest extends Request {
	public interface Runnable {
		Object run();
	}
	private final Runnable runnable;

	public ActionRequest(Runnable runnable) {
		super("");
		this.runnable = runnable;
	}

	public ActionRequest(ActionRequest field) {
		super(field);
		this.runnable = field.runnable;
	}

	protected Request copy() {
		return new ActionRequest(this);
	}

	public ApiResult call() {
		try {
			Object object = this.runnable.run();
			if (object instanceof ApiResult) {
				return (ApiResult) object;
			}
			ApiResult result = ApiResult.create(ApiResult.SUCCESS);
			result.setObject(object);
			return result;
		} catch (Throwable th) {
			th.printStackTrace();
			return ApiResult.create(ApiResult.ERROR);
		}
	}

	/**
	 * Gives dest this request's task so both report to the same task; a null dest is returned
	 * unchanged.
	 */
	public <T extends Request> T bindTo(T dest) {
		if (dest != null) {
			dest.setTask(getTask());
		}
		return dest;
	}

	protected ResponseInfo execute() {
		return null;
	}
}
