/*
 * Byte and text helpers built on copyStream and close: reads go to the end and close their source,
 * and writes flush and close their target. Failures are printed and reported by the return value.
 */
package com.gallarix.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Stream and file helpers; text is UTF-8. Failures are printed and reported by the return value
 * (null or false), not thrown.
 */
public final class FileUtils {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private FileUtils() {
	}

	public static String readFile(File file) {
		try {
			return readStream(new FileInputStream(file));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static boolean writeFile(File file, String text) {
		// Null text returns false without opening the file, so an existing file is not truncated.
		return text != null && writeFile(file, text.getBytes(UTF_8));
	}

	public static boolean writeFile(File file, byte[] data) {
		OutputStream stream = null;
		try {
			stream = new FileOutputStream(file);
			stream.write(data);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Also runs when opening failed, so close must accept null.
			close(stream);
		}
	}

	/**
	 * Copies and closes both streams.
	 */
	public static boolean copyStream(InputStream in, OutputStream out) {
		return copyStream(in, out, true);
	}

	/**
	 * The input is always closed; the output only when closeOutput is set.
	 */
	public static boolean copyStream(InputStream in, OutputStream out, boolean closeOutput) {
		try {
			byte[] buffer = new byte[8192];
			int count;
			// Copies in 8192-byte chunks until read returns -1, so memory use does not grow with
			// the stream's size.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// The input is closed even when the copy failed, so a caller never closes it itself.
			close(in);
			if (closeOutput) close(out);
		}
	}

	public static String readStream(InputStream in) {
		byte[] bytes = readStreamBytes(in);
		return bytes != null ? new String(bytes, UTF_8) : null;
	}

	/**
	 * Reads to the end and closes the stream.
	 */
	public static byte[] readStreamBytes(InputStream in) {
		if (in == null) return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A failed copy yields null rather than the partial bytes already read.
		return copyStream(in, out) ? out.toByteArray() : null;
	}

	/**
	 * Writes the text and closes the stream.
	 */
	public static boolean writeStream(OutputStream out, String text) {
		// Closing the writer also closes the wrapped stream.
		return write(new OutputStreamWriter(out, UTF_8), text);
	}

	/**
	 * Writes the text and closes the writer.
	 */
	public static boolean write(Writer writer, String text) {
		try {
			writer.write(text);
			writer.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			close(writer);
		}
	}

	/**
	 * Reads to the end and closes the reader.
	 */
	public static String read(Reader reader) {
		StringBuilder builder = new StringBuilder();
		try {
			char[] buffer = new char[4096];
			int count;
			while ((count = reader.read(buffer)) != -1) {
				builder.append(buffer, 0, count);
			}
			return builder.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The reader is closed on success and on failure alike.
			close(reader);
		}
	}

	public static void close(Closeable closeable) {
		if (closeable == null) return;
		try {
			closeable.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
