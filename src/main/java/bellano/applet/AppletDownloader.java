/*
 * Shows a download screen in an applet. init builds a message label, a smooth progress bar and a
 * percent label from page parameters, and setBounds lays them out. start launches a thread that
 * reads the whole AppletArchive through a progress-reporting stream, whose listener moves the bar
 * and the label. It then asks the browser to show AppletPage, in AppletFrame when that is given.
 */
package bellano.applet;

import bellano.awt.ProgressBar;
import bellano.io.ProgressInputStream;
import bellano.io.event.ProgressInputStreamListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class AppletDownloader extends Applet implements Runnable {

	static final String paramAppletArchive	= "AppletArchive";
	static final String paramAppletPage		= "AppletPage";
	static final String paramAppletFrame	= "AppletFrame";
	
	static final String paramBackground		= "Background";
	static final String paramForeground		= "Foreground";
	static final String paramMessage		= "Message";
	
	protected static Insets frame			= new Insets(5, 5, 5, 5);
	protected static int progressHeight		= 20;
	protected static int labelHeight		= 20;
	
	protected Label messageLabel			= new Label();
	protected ProgressBar downloadProgress	= new ProgressBar();
	protected Label percentLabel			= new Label();

	/**
	 * Listener registered on the download stream; it copies each reported percentage into the bar,
	 * whose range is 0 to 100, and into the percent label.
	 */
	protected class DownloadProgressAdapter implements ProgressInputStreamListener {
		
		public void percentCompletted(int percentage) {
			downloadProgress.setPos(percentage);
			percentLabel.setText(Integer.toString(percentage) + "%");
		}
		
		public void streamFinished() {
			downloadProgress.setPos(100);
			percentLabel.setText("100%");
		}
		
		public void streamStarted(int length) {
			downloadProgress.setRange(0, 100);
			downloadProgress.setPos(0);
			percentLabel.setText("0%");
		}
	}

	protected Rectangle getInnerRect() {
		return new Rectangle(frame.left, frame.top, getSize().width - frame.left - frame.right, getSize().height - frame.top - frame.bottom);
	}

	public void init() {
		// No layout manager, so child positions come only from the setBounds override below.
		setLayout(null);
		setBackground(toColor(getParameter(paramBackground)));
		setForeground(toColor(getParameter(paramForeground)));

		add(messageLabel);
		messageLabel.setAlignment(Label.CENTER);
		messageLabel.setText(getParameter(paramMessage));

		add(downloadProgress);
		downloadProgress.setStyle(ProgressBar.PBS_SMOOTH);
		downloadProgress.setRange(0, 100);
		downloadProgress.setPos(0);

		add(percentLabel);
		percentLabel.setAlignment(Label.CENTER);
	}

	public void run() {
		if (getParameter(paramAppletArchive) == null) {
			System.out.println("Parameter " + paramAppletArchive + " not specified.");
			return;
		}
		try {
			URL appletArchive = toURL(getParameter(paramAppletArchive));

			if (appletArchive != null) {
				URLConnection connection = appletArchive.openConnection();
				connection.connect();
				// Content length is -1 when the server does not report it, so an unknown size
				// stops here just as an empty archive does.
				if (connection.getContentLength() <= 0) {
					System.out.println("The applet archive: " + getParameter(paramAppletArchive) + " not found.");
					return;
				}
				ProgressInputStream appletStream = new ProgressInputStream(new BufferedInputStream(connection.getInputStream(), 1024), connection.getContentLength());
				appletStream.addProgressListener(new DownloadProgressAdapter());
				// Buffer is about a hundredth of the length, so each read advances roughly one
				// percent: a 5000-byte archive gives (5000 + 100) / 100 = 51 bytes.
				byte [] tmp = new byte[(appletStream.getLength() + 100) / 100];
				int len;
				// Each read overwrites tmp; the loop only drives the stream until len reaches the
				// content length or the stream ends early.
				for (len = 0; len < appletStream.getLength(); ) {
					int read = appletStream.read(tmp, 0, tmp.length);
					if (read == -1)
						break;
					len += read;
				}
				appletStream.close();
				
				if (getParameter(paramAppletPage) != null) {
					if (getParameter(paramAppletFrame) != null)
						getAppletContext().showDocument(toURL(getParameter(paramAppletPage)), getParameter(paramAppletFrame));
					else
						getAppletContext().showDocument(toURL(getParameter(paramAppletPage)));
				}
				else {
					System.out.println("Parameter " + paramAppletPage + " not specified.");
					return;
				}
			}
		}
		catch (IOException e) {
			// Any I/O failure while connecting or reading ends the thread without showing the
			// page.
			return;
		}
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		Rectangle innerRect = getInnerRect();
		// Message goes on the top row, percent on the bottom row and the bar is centered between
		// them; with inner y 5 and height 90, percent sits at y 75 and the bar at 5 + (90 - 20) /
		// 2 = 40.
		messageLabel.setBounds(innerRect.x, innerRect.y, innerRect.width, labelHeight);
		percentLabel.setBounds(innerRect.x, innerRect.y + innerRect.height - labelHeight, innerRect.width, labelHeight);
		downloadProgress.setBounds(innerRect.x, innerRect.y + (innerRect.height - progressHeight)/2, innerRect.width, progressHeight);
	}

	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	public void setSize(int width, int height) {
		// Resizing goes through setBounds, so the children are laid out again at the current
		// location.
		setBounds(getLocation().x, getLocation().y, width, height);
	}

	public void setSize(Dimension dim) {
		setSize(dim.width, dim.height);
	}

	public void start() {
		// Each start call launches a new thread, so the download does not run on the thread that
		// calls start.
		new Thread(this, "AppletDownloaderThread").start();
	}

	public static Color toColor(String s) {
		Color ret = Color.lightGray;
		// Accepts only the #rrggbb form, so "#FF8000" gives (255, 128, 0); null, other lengths or
		// bad hex digits leave light gray.
		if (s != null && s.length() == 7 && s.charAt(0) == '#') {
			try {
				int r = Integer.parseInt(s.substring(1, 3), 16);
				int g = Integer.parseInt(s.substring(3, 5), 16);
				int b = Integer.parseInt(s.substring(5, 7), 16);
				ret = new Color(r, g, b);
			}
			catch (NumberFormatException nfe) {
			}
		}
		return ret;
	}

	protected URL toURL(String filename) {
		try {
			// Relative names resolve against the page's document base; a malformed result gives
			// null, which run treats as no archive to download.
			return new URL(getDocumentBase(), filename);
		}
		catch (MalformedURLException e) {
			return null;
		}
	}
}
