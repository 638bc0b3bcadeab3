package de.quatevio.timetracker;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the TimeTracker MIDlet in MicroEmulator's headless host, with file record stores in a
 * home folder of its own, and works its screens as a user does.
 */
final class Phone {
	static final File STORES;

	static {
		try {
			File home = java.nio.file.Files.createTempDirectory("timetracker").toFile();
			System.setProperty("user.home", home.getPath());
			STORES = new File(home, ".microemulator/suite-null");
		} catch (java.io.IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Starts the MIDlet in the language of locale (null: none set), on empty stores unless keepStores. */
	static TimeTracker start(String locale, boolean keepStores) throws Exception {
		// the host ends a MIDlet still running when it starts the next; that must not write
		// into the stores of the next
		if (MIDletBridge.getCurrentMIDlet() instanceof TimeTracker) {
			((TimeTracker) MIDletBridge.getCurrentMIDlet()).destroyApp(true);
		}
		File[] files = STORES.listFiles();
		for (int i = 0; !keepStores && files != null && i < files.length; i++) {
			files[i].delete();
		}
		if (locale == null) {
			System.clearProperty("microedition.locale");
		} else {
			System.setProperty("microedition.locale", locale);
		}
		MIDlet before = MIDletBridge.getCurrentMIDlet();
		Headless.main(new String[] {"--rms", "file", "--appclassloader", "system", "de.quatevio.timetracker.TimeTracker"});
		for (int i = 0; i < 500; i++) {
			MIDlet m = MIDletBridge.getCurrentMIDlet();
			if (m != before && m instanceof TimeTracker && Display.getDisplay(m).getCurrent() != null) {
				return (TimeTracker) m;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("the MIDlet did not show a screen");
	}

	static Displayable screen() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	static Vector commands(Displayable d) throws Exception {
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		return (Vector) m.invoke(d);
	}

	static java.util.Set labels() throws Exception {
		java.util.Set labels = new java.util.HashSet();
		Vector commands = commands(screen());
		for (int i = 0; i < commands.size(); i++) {
			labels.add(((Command) commands.elementAt(i)).getLabel());
		}
		return labels;
	}

	/** Hands the current screen's command with this label to its listener, on the event thread. */
	static void press(String label) throws Exception {
		final Displayable d = screen();
		Vector commands = commands(d);
		for (int i = 0; i < commands.size(); i++) {
			final Command c = (Command) commands.elementAt(i);
			if (c.getLabel().equals(label)) {
				Method m = Displayable.class.getDeclaredMethod("getCommandListener");
				m.setAccessible(true);
				final CommandListener listener = (CommandListener) m.invoke(d);
				serially(() -> listener.commandAction(c, d));
				// the screens shown by the command become current after it
				serially(() -> { });
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + d.getTitle());
	}

	/** Types into the first two text fields of the current form. */
	static void fill(String name, String description) {
		Form form = (Form) screen();
		((TextField) form.get(0)).setString(name);
		((TextField) form.get(1)).setString(description);
	}

	private static void serially(Runnable r) throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		final Throwable[] failure = new Throwable[1];
		Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
			done.countDown();
		});
		done.await();
		if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
	}
}
