/*
 * Stand-in for the browser's Java plug-in, the applet's host: no browser that runs applets is
 * served for Java 17. It does the host's part only: reads the <applet> tag of a page, creates
 * the applet with an AppletStub and AppletContext, shows it in a Frame, then calls init() and
 * start(). showDocument prints its arguments; the browser's navigation is not rebuilt.
 *
 * Usage: java -cp target/classes stubs/AppletViewer.java PAGE.html
 */

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike a browser host, isActive is fixed at true rather than following start and stop, and
 * image, audio, applet and stream lookups give null.
 */
@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext {

	private static final Pattern appletTag	= Pattern.compile("<applet\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern paramTag	= Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern attribute	= Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");

	private final URL documentBase;
	private final Map<String, String> params = new HashMap<>();

	AppletViewer(URL documentBase) {
		this.documentBase = documentBase;
	}

	private static Map<String, String> attributes(String tag) {
		Map<String, String> ret = new HashMap<>();
		Matcher m = attribute.matcher(tag);
		while (m.find())
			ret.put(m.group(1).toLowerCase(), m.group(2));
		return ret;
	}

	public static void main(String[] args) throws Exception {
		File page = new File(args[0]);
		String html = new String(Files.readAllBytes(page.toPath()), "UTF-8");
		Matcher tag = appletTag.matcher(html);
		if (!tag.find())
			throw new IllegalArgumentException("No <applet> tag in " + page);
		Map<String, String> applet = attributes(tag.group(1));

		AppletViewer viewer = new AppletViewer(page.getAbsoluteFile().toURI().toURL());
		Matcher param = paramTag.matcher(html);
		while (param.find()) {
			Map<String, String> p = attributes(param.group(1));
			viewer.params.put(p.get("name").toLowerCase(), p.get("value"));
		}

		Applet instance = (Applet)Class.forName(applet.get("code")).getDeclaredConstructor().newInstance();
		instance.setStub(viewer);
		instance.setPreferredSize(new Dimension(Integer.parseInt(applet.get("width")), Integer.parseInt(applet.get("height"))));

		Frame frame = new Frame(applet.get("code"));
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.add(instance);
		frame.pack();
		frame.setVisible(true);
		instance.init();
		instance.validate();
		instance.start();
	}

	// AppletStub

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return documentBase;
	}

	public URL getCodeBase() {
		try {
			// The code base is always the page's own directory here, whereas a host uses the tag's
			// codebase attribute when one is given.
			return new URL(documentBase, ".");
		}
		catch (java.net.MalformedURLException e) {
			return null;
		}
	}

	public String getParameter(String name) {
		return params.get(name.toLowerCase());
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
	}

	// AppletContext

	public void showDocument(URL url) {
		System.out.println("showDocument " + url);
	}

	public void showDocument(URL url, String target) {
		System.out.println("showDocument " + url + " " + target);
	}

	public AudioClip getAudioClip(URL url) {
		return null;
	}

	public Image getImage(URL url) {
		return null;
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return null;
	}

	public void showStatus(String status) {
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return null;
	}
}
