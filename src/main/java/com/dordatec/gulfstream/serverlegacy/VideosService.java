/*
 * Requests for a transmitter's recorded videos: list them, fetch one video's frames, shoot a new
 * one and delete. getVideo is the only method that works on the reply, wrapping its own request in
 * an ActionRequest so base64 frames become Bitmaps before the listener sees the result.
 */
package com.dordatec.gulfstream.serverlegacy;

import android.graphics.Bitmap;

import com.gallarix.server.ActionRequest;
import com.gallarix.server.ServiceCallTask;
import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.models.videos.Frame;
import com.dordatec.gulfstream.models.videos.FramesData;
import com.dordatec.gulfstream.models.videos.VideosData;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class VideosService {

	public static void getVideos(int transmitterId, OnCallListener listener) {
		new AppRequest("videos").setHttpMethod("GET").buildUrlParams("id", transmitterId).setResultClass(VideosData.class).call(listener);
	}

	/**
	 * Returns the ServiceCallTask from call(listener); width is sent as a URL parameter.
	 */
	public static ServiceCallTask getVideo(int videoId, int width, OnCallListener listener) {
		return new ActionRequest(() -> {
			// The inner call() hands back the ApiResult directly inside the action, so decoding
			// finishes before the outer request reports.
			ApiResult response = new AppRequest("videos/" + videoId)
					.setHttpMethod("GET")
					.buildUrlParams("width", width)
					.setResultClass(FramesData.class)
					.call();
			if (response.isSuccess()) {
				// decode each frame's base64 data into a bitmap, failing the whole result if one can't be decoded
				for (Frame frame : response.getData(FramesData.class).getFrames()) {
					Bitmap bitmap = GulfStreamUtils.base64toBitmap(frame);
					if (bitmap == null) {
						return ApiResult.create(ApiResult.ERROR);
					}
					// Drops the base64 payload once decoded, so each frame keeps only its Bitmap.
					frame.setBinaries(null);
					frame.setBitmap(bitmap);
				}
			}
			// A failed response is returned unchanged, without any decoding.
			return response;
		}).call(listener);
	}

	/**
	 * channelId is sent under the name cameraId.
	 */
	public static void shoot(int transmitterId, int channelId, OnCallListener listener) {
		new AppRequest("videos/shoot").buildParams("transmitterId", transmitterId, "cameraId", channelId).call(listener);
	}

	public static void delete(int videoId, Object tag, OnCallListener listener) {
		new AppRequest("videos/" + videoId).setHttpMethod("DELETE").setTag(videoId).call(listener);
	}

}
