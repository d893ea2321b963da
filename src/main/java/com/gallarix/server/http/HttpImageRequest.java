/*
 * Reads image bytes from the network or from disk and decodes them into a Bitmap. execute picks
 * the source by the URL's prefix, and decode shrinks the image by a whole sample size.
 * parseResponse wraps the Bitmap, or maps a failure to a code.
 */
package com.gallarix.server.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gallarix.server.ResponseInfo;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.FileUtils;

import java.io.FileInputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads a Bitmap from an http(s) URL or from a local file path; the result's data is the Bitmap.
 * A size bounds the decoded image (0 = no bound on that side) by whole sample steps.
 */
public class HttpImageRequest extends HttpRequest {
	private int width;
	private int height;

	public HttpImageRequest(String url) {
		super(url);
		setHttpMethod("GET");
	}

	public HttpImageRequest(HttpImageRequest src) {
		super(src);
		width = src.width;
		height = src.height;
	}

	public HttpImageRequest setSize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}

	@Override
	protected ResponseInfo execute() {
		String action = getAction();
		// An empty action gives no response at all.
		if (action == null || action.isEmpty()) return null;
		ResponseBody body = null;
		try {
			byte[] bytes;
			if (action.startsWith("http://") || action.startsWith("https://")) {
				Response response = HttpHelper.execute(action, "GET", null, getHeaders(), getTimeout());
				body = response.body();
				// An HTTP failure keeps its status but no bitmap, so parseResponse reports that
				// status.
				if (!response.isSuccessful() || body == null) return new ResponseInfo(response.code(), null, null);
				bytes = FileUtils.readStreamBytes(body.byteStream());
			} else {
				InputStream stream = new FileInputStream(action.startsWith("file://") ? action.substring(7) : action);
				bytes = FileUtils.readStreamBytes(stream);
			}
			// 200 is set for both sources once bytes were read; a failed decode still leaves the
			// bitmap null.
			return new ResponseInfo(200, decode(bytes), null);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (body != null) body.close();
		}
	}

	private Bitmap decode(byte[] bytes) {
		if (bytes == null) return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size, so the full image is not decoded to pick the sample
		// size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		// Each side's ratio counts only if that side is bounded; for a 1000x800 image with
		// setSize(300, 0) the factor is max(3.33, 0) = 3.33.
		float factor = Math.max(width > 0 ? (float) options.outWidth / width : 0f,
				height > 0 ? (float) options.outHeight / height : 0f);
		options.inJustDecodeBounds = false;
		// The factor is truncated, 3.33 giving 3; Math.max keeps it at least 1, which also covers
		// no bound on either side.
		options.inSampleSize = Math.max(1, (int) factor);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	}

	@Override
	public ApiResult parseResponse(ResponseInfo response) {
		Bitmap bitmap = response.getData(Bitmap.class);
		// No bitmap after a 200 (an undecodable file or body) becomes ERROR 102; a non-200 status
		// is passed through.
		return bitmap != null ? ApiResult.fromObject(bitmap) : ApiResult.create(response.getCode() != 200 ? response.getCode() : ApiResult.ERROR);
	}

	@Override
	protected HttpRequest copy() {
		return new HttpImageRequest(this);
	}
}
