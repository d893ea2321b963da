/*
 * Callbacks a request reports through during one call: start, a background prepare step, the final
 * result and upload or download progress.
 */
package com.gallarix.server.callbacks;

import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;

public interface OnCallListener {
	void onStart(Request request);

	/**
	 * Called on the background thread for a successful result, before onSuccess.
	 */
	void onPrepare(Request request, ApiResult result);

	void onSuccess(Request request, ApiResult result);

	void onError(Request request, ApiResult result);

	void onUploadProgress(Request request, float progress);

	void onDownloadProgress(Request request, float progress);
}
