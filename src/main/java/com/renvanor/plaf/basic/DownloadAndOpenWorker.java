/*
 * Background worker that downloads the content at a URL into the system temp directory, then opens
 * the copy with the desktop's default application.
 */
package com.renvanor.plaf.basic;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.swing.SwingWorker;

final class DownloadAndOpenWorker extends SwingWorker {

	private String urlString;

	DownloadAndOpenWorker(StackTraceLinkListener listener, String urlString) {
		this.urlString = urlString;
	}

	@Override
	protected final Object doInBackground() throws IOException {
		int i = urlString.lastIndexOf('/');
		String filename = urlString.substring(i + 1);
		File tempDir = new File(System.getProperty("java.io.tmpdir"));
		File tempFile = new File(tempDir, new File(filename).getName());
		File tempParent = tempFile.getCanonicalFile().getParentFile();

		if (tempParent == null || !tempParent.equals(tempDir.getCanonicalFile())) {
			throw new IOException("Invalid file name: " + filename);
		}

		InputStream in = new URL(urlString).openStream();
		OutputStream out = new FileOutputStream(tempFile);

		try {
			byte[] buffer = new byte[1024];
			int bytesRead = 0;

			while ((bytesRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
			}
		} finally {
			// Both streams are closed even when reading or writing fails, and the IOException then
			// reaches the worker.
			in.close();
			out.close();
		}

		// The downloaded copy is removed when the JVM exits.
		tempFile.deleteOnExit();
		Desktop.getDesktop().open(tempFile);

		return null;
	}
}
