/*
 * Drives the TimeTracker MIDlet through its screens the way a user would and checks both what is
 * shown and what the stores hold. Phone starts it in MicroEmulator, presses commands by label and
 * types into forms. Each test begins with Phone.start, which ends any running MIDlet and, unless
 * told to keep them, deletes the record store files, so no test sees another's projects. Tests
 * that check persistence quit and then start again with keepStores set.
 */
package de.quatevio.timetracker;

import static de.quatevio.timetracker.Phone.fill;
import static de.quatevio.timetracker.Phone.labels;
import static de.quatevio.timetracker.Phone.press;
import static de.quatevio.timetracker.Phone.screen;
import static de.quatevio.timetracker.Phone.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The jobs of TimeTracker V 1.0, worked through its screens in MicroEmulator. */
public class JobsTest {

	/**
	 * The stores are emptied first, so afterwards exactly one project exists and the project list
	 * is current again.
	 */
	private static TimeTracker startWith(String name, String description) throws Exception {
		TimeTracker tt = start(null, false);
		press("New");
		fill(name, description);
		press("Save");
		return tt;
	}

	/**
	 * Stores one near-zero time entry for the top project: Start and Stop run the timer briefly,
	 * Save stores the time, and Back returns to the list.
	 */
	private static void workOnSelectedProject() throws Exception {
		press("Select");
		press("Start");
		press("Stop");
		press("Save");
		press("Back");
	}

	@Test
	public void startShowsTheProjectListInTheLanguageOfTheLocale() throws Exception {
		TimeTracker tt = start(null, false);
		assertSame(tt.projectList, screen());
		assertEquals("Choose Project:", screen().getTitle());
		assertEquals(new HashSet(Arrays.asList("Quit", "Select", "New", "Edit", "Delete", "About")), labels());
		// fr expects the English title, so a locale without its own texts still shows English
		// ones; each start here empties the stores again.
		String[][] titles = {{"fr", "Choose Project:"}, {"de", "Projekt wählen:"}, {"es", "Elegir proyecto:"}, {"cz", "Vyberte projekt:"}};
		for (int i = 0; i < titles.length; i++) {
			start(titles[i][0], false);
			assertEquals(titles[i][1], screen().getTitle());
		}
		// The loop ends with cz, so these are the Czech commands of the project list.
		assertEquals(new HashSet(Arrays.asList("Konec", "Vybrat", "Nový", "Upravit", "Smazat", "O programu")), labels());
	}

	@Test
	public void newProjectIsSavedAndCancelSavesNothing() throws Exception {
		TimeTracker tt = startWith("Alpha", "first one");
		assertSame(tt.projectList, screen());
		assertEquals(1, tt.projectList.size());
		assertEquals("Alpha", tt.projectList.getString(0));
		press("New");
		// The New form must open empty even though a project was saved from it before.
		assertEquals("", ((TextField) tt.projectForm.get(0)).getString());
		fill("Beta", "");
		press("Cancel");
		assertSame(tt.projectList, screen());
		assertEquals(1, tt.projectList.size());
		// Cancel must leave the store unchanged, not only the list on screen.
		assertEquals(1, tt.projectStore.getAllRecords().size());
	}

	@Test
	public void editSavesTheChangeAndCancelKeepsTheOldValues() throws Exception {
		TimeTracker tt = startWith("Alpha", "first one");
		press("Edit");
		assertEquals("Alpha", tt.projectForm.nameField.getString());
		assertEquals("first one", tt.projectForm.descriptionField.getString());
		fill("Alpha 2", "second");
		press("Save");
		assertEquals("Alpha 2", tt.projectList.getString(0));
		press("Edit");
		fill("Gamma", "third");
		press("Cancel");
		assertEquals("Alpha 2", tt.projectList.getString(0));
		// Reading the store back checks that Save wrote the edit and Cancel did not.
		TimeRecord stored = (TimeRecord) tt.projectStore.getAllRecords().elementAt(0);
		assertEquals("Alpha 2", stored.name);
		assertEquals("second", stored.description);
		assertEquals(1, tt.projectStore.getAllRecords().size());
	}

	@Test
	public void deleteAsksAndYesRemovesTheProjectWithItsTimesWhileNoKeepsIt() throws Exception {
		TimeTracker tt = startWith("Alpha", "");
		workOnSelectedProject();
		int id = ((TimeRecord) tt.projectStore.getAllRecords().elementAt(0)).recordId;
		// The work step stored exactly one entry under this id, and the delete below must remove
		// it.
		assertEquals(1, tt.timeStore.listEntries(id).size());
		press("Delete");
		assertEquals("Delete Project", screen().getTitle());
		press("No");
		assertSame(tt.projectList, screen());
		assertEquals(1, tt.projectList.size());
		press("Delete");
		press("Yes");
		assertSame(tt.projectList, screen());
		assertEquals(0, tt.projectList.size());
		assertEquals(0, tt.projectStore.getAllRecords().size());
		// ProjectStore.deleteRecord deletes the project's time entries before the project itself,
		// so none remain under the old id.
		assertEquals(0, tt.timeStore.listEntries(id).size());
	}

	@Test
	public void projectInfoShowsItsDataAndTimesNewestFirst() throws Exception {
		TimeTracker tt = start(null, false);
		// Project and entries are written straight to the stores with fixed times, then the MIDlet
		// restarts keeping the stores, so the screens are built from these records.
		TimeRecord project = new TimeRecord();
		project.name = "Alpha";
		project.description = "first one";
		project.startTime = 1772701620000L; // 5.3.2026 09:07 UTC
		tt.projectStore.saveRecord(project);
		TimeEntry older = new TimeEntry(project.recordId);
		older.startTime = 1772791200000L; // 6.3.2026
		older.duration = 3725000;
		tt.timeStore.save(older);
		TimeEntry newer = new TimeEntry(project.recordId);
		newer.startTime = 1772964000000L; // 8.3.2026
		newer.duration = 60000;
		tt.timeStore.save(newer);
		press("Quit");
		tt = start(null, true);
		press("Select");
		assertSame(tt.detailForm, screen());
		assertEquals("Alpha", tt.detailForm.nameItem.getText());
		assertEquals("5.3.2026 09:07", tt.detailForm.startItem.getText());
		// The total is the sum of both durations: 3725000 + 60000 = 3785000 ms, which is 1 h 3 min
		// 5 s.
		assertEquals("01:03:05", tt.detailForm.totalItem.getText());
		assertEquals("first one", tt.detailForm.descriptionItem.getText());
		// The later entry comes first; each line gives day and month, two spaces, then the
		// duration as hh:mm:ss, so 3725000 ms reads 01:02:05.
		assertEquals("8.3.  00:01:00\n6.3.  01:02:05\n", tt.detailForm.entriesItem.getText());
		press("Back");
		assertSame(tt.projectList, screen());
	}

	@Test
	public void timerTicksAndStopThenSaveStoresTheTimeWhileCancelDropsIt() throws Exception {
		TimeTracker tt = startWith("Alpha", "");
		press("Select");
		press("Start");
		assertSame(tt.timerForm, screen());
		assertEquals(new HashSet(Arrays.asList("Stop")), labels());
		// After 1.5 s only whole seconds are shown, so the display reads 00:00:01.
		Thread.sleep(1500);
		assertEquals("00:00:01", tt.timerForm.elapsedItem.getText());
		press("Stop");
		assertEquals(new HashSet(Arrays.asList("Cancel", "Save")), labels());
		// Stop keeps the shown time while the commands change to Cancel and Save.
		assertEquals("00:00:01", tt.timerForm.elapsedItem.getText());
		press("Save");
		assertSame(tt.detailForm, screen());
		assertEquals("00:00:01", tt.detailForm.totalItem.getText());
		assertTrue(tt.detailForm.entriesItem.getText().endsWith("  00:00:01\n"));
		press("Start");
		press("Stop");
		// This second run is cancelled, so the total and the entry count must stay as after the
		// first save.
		press("Cancel");
		assertSame(tt.detailForm, screen());
		assertEquals("00:00:01", tt.detailForm.totalItem.getText());
		assertEquals(1, tt.timeStore.listEntries(tt.detailForm.project.recordId).size());
		press("Start");
		// The new run starts from zero, not from the earlier second, so after another 1.5 s it
		// again shows 00:00:01.
		Thread.sleep(1500);
		assertEquals("00:00:01", tt.timerForm.elapsedItem.getText());
		press("Stop");
	}

	@Test
	public void aboutShowsNameVersionAndTextAndBackReturns() throws Exception {
		TimeTracker tt = start(null, false);
		press("About");
		assertEquals("About", screen().getTitle());
		String text = ((StringItem) tt.helpScreen.get(0)).getText();
		assertTrue(text.contains("TimeTracker V 1.0"));
		assertTrue(text.contains("Contact us for custom modifications"));
		press("Back");
		assertSame(tt.projectList, screen());
	}

	@Test
	public void quitClosesTheStoresRemovingAnEmptyOneAndEndsTheMidlet() throws Exception {
		TimeTracker tt = startWith("Alpha", "");
		// startWith saved only a project, so the times store exists but holds no records.
		assertTrue(new File(Phone.STORES, "TT_Times.rs").exists());
		press("Quit");
		assertNotSame(tt, MIDletBridge.getCurrentMIDlet());
		assertTrue(new File(Phone.STORES, "TT_Projects.rs").exists());
		// Quit keeps the projects store with its record but removes the empty times store file.
		assertFalse(new File(Phone.STORES, "TT_Times.rs").exists());
	}

	@Test
	public void savedProjectsAndTimesAreThereAtTheNextStart() throws Exception {
		startWith("Alpha", "first one");
		workOnSelectedProject();
		press("Quit");
		TimeTracker tt = start(null, true);
		assertEquals("Alpha", tt.projectList.getString(0));
		press("Select");
		assertEquals("first one", tt.detailForm.descriptionItem.getText());
		assertEquals(1, tt.timeStore.listEntries(tt.detailForm.project.recordId).size());
	}

	@Test
	public void editDeleteAndSelectOnAnEmptyListDoNothing() throws Exception {
		// With no project in the list these commands must neither fail nor leave the list screen.
		TimeTracker tt = start(null, false);
		press("Edit");
		press("Delete");
		press("Select");
		assertSame(tt.projectList, screen());
	}
}
