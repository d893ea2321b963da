/*
 * Passes every write straight to the wrapped stream and sends the written share of an expected
 * byte total to a ServiceCallTask as upload progress, with download progress zero. close and flush
 * just forward to the wrapped stream.
 */
package com.gallarix.server;

import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends OutputStream {
	private final ServiceCallTask task;
	private final OutputStream os;
	private final long total;
	private long current;
	private float lastProgress;

	private ProgressOutputStream(ServiceCallTask task, OutputStream os, long total) {
		this.lastProgress = -1F;
		this.current = 0;
		this.task = task;
		this.os = os;
		this.total = total;
	}

	public void write(int arg1) throws IOException {
		this.os.write(arg1);
		addBytes(1);
	}

	public void write(byte[] bytes) throws IOException {
		this.os.write(bytes);
		addBytes(bytes.length);
	}

	public void write(byte[] bytes, int start, int numBytes) throws IOException {
		this.os.write(bytes, start, numBytes);
		addBytes(numBytes);
	}

	/**
	 * lastProgress starts at -1, so the first write always reports. Later reports need a rise of
	 * at least 0.01: with a total of 1000 and 4-byte writes, 0.004 is reported first and the next
	 * report comes at 16 bytes. Values past the total are capped at 1.
	 */
	private void addBytes(int bytes) {
		this.current += (long) bytes;
		float progress = ((float) this.current) / ((float) this.total);
		if (progress - this.lastProgress >= 0.01F) {
			this.lastProgress = progress;
			this.task.setProgress(Math.min(progress, 1.0F), 0.0F);
		}
	}

	public void close() throws IOException {
		this.os.close();
	}

	public void flush() throws IOException {
		this.os.flush();
	}

	/**
	 * Returns os unwrapped when there is no task, the total is -1 or report is false.
	 */
	public static OutputStream create(ServiceCallTask task, OutputStream os, long total, boolean report) {
		return task != null && total != -1 && report ? new ProgressOutputStream(task, os, total) : os;
	}
}
