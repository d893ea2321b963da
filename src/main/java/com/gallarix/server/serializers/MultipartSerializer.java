/*
 * Streams params as multipart parts into an OutputStream, one part per non-null field or map entry
 * and then a closing boundary. sizeOf counts the same bytes without writing them, so both methods
 * must change together.
 */
package com.gallarix.server.serializers;

import com.gallarix.utils.FileUtils;
import com.gallarix.utils.ReflectionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Writes params as multipart/form-data with the fixed boundary of HttpRequestBody: File values as
 * file parts, every other value as its text.
 */
public class MultipartSerializer {

	private static final String BOUNDARY = "731585a800ab43229f520cdc49452eb3";
	private static final Charset UTF_8 = Charset.forName("UTF-8");
	private static final FormFieldsStrategy FIELDS_STRATEGY = new FormFieldsStrategy(true);

	private final OutputStream stream;

	public MultipartSerializer(OutputStream stream) {
		this.stream = stream;
	}

	public void write(Object params) throws IOException {
		// A null, a single value or a collection yields no map, so only the closing boundary is
		// written.
		Map<String, Object> map = ReflectionUtils.buildMap(params, FIELDS_STRATEGY);
		if (map != null) {
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				// Null values are left out here and in sizeOf alike, so both agree.
				if (entry.getValue() == null) continue;
				stream.write(partHeader(entry.getKey(), entry.getValue()).getBytes(UTF_8));
				if (entry.getValue() instanceof File) {
					// false keeps the target stream open for the next parts; the file's input
					// stream is closed by copyStream.
					FileUtils.copyStream(new FileInputStream((File) entry.getValue()), stream, false);
				} else {
					stream.write(entry.getValue().toString().getBytes(UTF_8));
				}
				stream.write("\r\n".getBytes(UTF_8));
			}
		}
		// The closing boundary is written even with no parts.
		stream.write(("--" + BOUNDARY + "--\r\n").getBytes(UTF_8));
		stream.flush();
	}

	/**
	 * The number of bytes write produces for the params.
	 */
	public static long sizeOf(Object params) {
		// For one part named a with the value hi: header 36 + 44 = 80 bytes, plus 2 for the line
		// end, plus 2 for the value, then 38 for the closing boundary, giving 122.
		long size = ("--" + BOUNDARY + "--\r\n").getBytes(UTF_8).length;
		Map<String, Object> map = ReflectionUtils.buildMap(params, FIELDS_STRATEGY);
		if (map != null) {
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				if (entry.getValue() == null) continue;
				// The 2 is the "\r\n" that write adds after each value.
				size += partHeader(entry.getKey(), entry.getValue()).getBytes(UTF_8).length + 2;
				// A file is counted at its length now; if it changes before write runs, the count
				// and the bytes differ.
				size += entry.getValue() instanceof File ? ((File) entry.getValue()).length()
						: entry.getValue().toString().getBytes(UTF_8).length;
			}
		}
		return size;
	}

	private static String partHeader(String name, Object value) {
		StringBuilder builder = new StringBuilder("--").append(BOUNDARY).append("\r\n")
				.append("Content-Disposition: form-data; name=\"").append(name).append('"');
		if (value instanceof File) {
			builder.append("; filename=\"").append(((File) value).getName()).append("\"\r\n")
					.append("Content-Type: application/octet-stream");
		}
		return builder.append("\r\n\r\n").toString();
	}
}
