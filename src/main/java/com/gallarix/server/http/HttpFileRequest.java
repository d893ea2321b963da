/*
 * Saves a GET answer's body into a file. execute streams the body to the file given by setFile.
 * parseResponse then turns any 2xx status into a success whose object is that file, and any other
 * status into a result carrying that status.
 */
package com.gallarix.server.http;

import com.gallarix.server.ResponseInfo;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the answer's body into the file set by setFile; the result's data is that file.
 */
public class HttpFileRequest extends HttpRequest {
	private File file;

	public HttpFileRequest(String url) {
		super(url);
		setHttpMethod("GET");
	}

	public HttpFileRequest(HttpFileRequest src) {
		super(src);
		file = src.file;
	}

	public HttpFileRequest setFile(File file) {
		this.file = file;
		return this;
	}

	/**
	 * Without a file nothing is requested; a failed download removes the partly written file.
	 */
	@Override
	protected ResponseInfo execute() {
		// Returning null means the request is never sent.
		if (file == null) return null;
		ResponseBody body = null;
		try {
			Response response = HttpHelper.execute(getAction(), "GET", null, getHeaders(), getTimeout());
			body = response.body();
			if (response.isSuccessful() && body != null) {
				// copyStream closes both streams; on a non-2xx status or a missing body the file
				// is not written.
				FileUtils.copyStream(body.byteStream(), new FileOutputStream(file));
			}
			// The file is reported with any status; parseResponse decides from the code whether it
			// counts.
			return new ResponseInfo(response.code(), file, body != null ? HttpHelper.getContentType(body.contentType()) : null);
		} catch (Exception e) {
			e.printStackTrace();
			// delete runs for any exception, so a half-written file does not remain.
			file.delete();
			return null;
		} finally {
			if (body != null) body.close();
		}
	}

	@Override
	public ApiResult parseResponse(ResponseInfo response) {
		int code = response.getCode();
		// For example, a 404 becomes an ApiResult with code 404 and no object.
		if (code < 200 || code >= 300) return ApiResult.create(code);
		ApiResult result = ApiResult.create(ApiResult.SUCCESS);
		result.setObject(response.getData(File.class));
		return result;
	}

	@Override
	protected HttpRequest copy() {
		return new HttpFileRequest(this);
	}
}
