/*
 * Tests an applet that fetches an archive named by its parameters, fills a progress bar and
 * labels, then asks its context to show a page. Each test builds the applet through applet(),
 * where one dynamic proxy serves as both stub and context: it answers parameters from a map, gives
 * the document base, and appends every showDocument call to the shared shown list. run() is called
 * directly on the test thread after init(), so the assertions see the finished state.
 */
package bellano.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppletDownloaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** What the applet's showDocument calls were given, one list of arguments a call */
	private final List<List<Object>> shown = new ArrayList<List<Object>>();

	/**
	 * File.toURI adds a trailing slash for an existing directory, so names such as app.html
	 * resolve inside the folder rather than beside it.
	 */
	private URL base() throws IOException {
		return folder.getRoot().toURI().toURL();
	}

	private void writeArchive(String name, int size) throws IOException {
		FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), name));
		// The archive is size zero bytes; size 0 makes the empty archive used in the missing-input
		// test.
		out.write(new byte[size]);
		out.close();
	}

	/** An applet whose stub and context hand out the parameters and record showDocument */
	private AppletDownloader applet(String... nameValues) throws IOException {
		return applet(base(), nameValues);
	}

	private AppletDownloader applet(final URL base, String... nameValues) {
		final Map<String, String> params = new HashMap<String, String>();
		// Arguments are read as name, value pairs, so "a", "1", "b", "2" gives a=1 and b=2.
		for (int i = 0; i < nameValues.length; i += 2)
			params.put(nameValues[i], nameValues[i + 1]);
		Object host = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {AppletStub.class, AppletContext.class},
			(proxy, method, args) -> {
				switch (method.getName()) {
					case "getParameter": return params.get(args[0]);
					case "getDocumentBase": return base;
					// The stub's context is the proxy itself, so showDocument calls reach this
					// same handler.
					case "getAppletContext": return proxy;
					// Keeping the raw arguments lets the one-argument and two-argument
					// showDocument calls be told apart by list length.
					case "showDocument": shown.add(Arrays.asList(args)); return null;
					default: return null;
				}
			});
		AppletDownloader applet = new AppletDownloader();
		// The stub is set before init so that whatever init asks of the stub is answered by the
		// proxy.
		applet.setStub((AppletStub)host);
		applet.init();
		return applet;
	}

	@Test
	public void downloadsArchiveThenShowsPageInFrame() throws Exception {
		writeArchive("app.jar", 3000);
		AppletDownloader applet = applet("AppletArchive", "app.jar", "AppletPage", "app.html", "AppletFrame", "main", "Message", "Loading");
		applet.run();

		assertEquals(100, applet.downloadProgress.getPos());
		assertEquals("100%", applet.percentLabel.getText());
		assertEquals("Loading", applet.messageLabel.getText());
		assertEquals(Arrays.asList(Arrays.asList(new URL(base(), "app.html"), "main")), shown);
	}

	@Test
	public void showsPageWithoutFrame() throws Exception {
		writeArchive("app.jar", 3000);
		applet("AppletArchive", "app.jar", "AppletPage", "app.html").run();

		assertEquals(Arrays.asList(Arrays.asList(new URL(base(), "app.html"))), shown);
	}

	/**
	 * The timeout turns a download that keeps waiting for the 2000 bytes never sent into a failure
	 * instead of a hang.
	 */
	@Test(timeout = 10000)
	public void endsDownloadWhenStreamIsShorterThanContentLength() throws Exception {
		// The handler is passed in because the short scheme has no built-in one; URLs resolved
		// against this base reuse it, so the archive opens through the fake connection, which
		// promises 3000 bytes but delivers 1000.
		URL base = new URL(null, "short:/", new URLStreamHandler() {
			protected URLConnection openConnection(URL u) {
				return new URLConnection(u) {
					public void connect() {
					}

					public int getContentLength() {
						return 3000;
					}

					public InputStream getInputStream() {
						return new ByteArrayInputStream(new byte[1000]);
					}
				};
			}
		});
		applet(base, "AppletArchive", "app.jar", "AppletPage", "app.html").run();

		assertEquals(Arrays.asList(Arrays.asList(new URL(base, "app.html"))), shown);
	}

	/**
	 * Four applets run in turn with no archive, a missing file, a zero-byte file and no page;
	 * since all of them share shown, any one call fails the test.
	 */
	@Test
	public void showsNothingWhenArchiveOrPageIsMissing() throws Exception {
		writeArchive("empty.jar", 0);
		writeArchive("app.jar", 3000);
		applet("AppletPage", "app.html").run();
		applet("AppletArchive", "missing.jar", "AppletPage", "app.html").run();
		applet("AppletArchive", "empty.jar", "AppletPage", "app.html").run();
		applet("AppletArchive", "app.jar").run();

		assertTrue(shown.isEmpty());
	}

	@Test
	public void toColorParsesHashRgbElseLightGray() {
		assertEquals(new Color(0x33, 0x66, 0x99), AppletDownloader.toColor("#336699"));
		assertEquals(Color.lightGray, AppletDownloader.toColor(null));
		assertEquals(Color.lightGray, AppletDownloader.toColor("336699"));
		assertEquals(Color.lightGray, AppletDownloader.toColor("#33669Z"));
	}
}
