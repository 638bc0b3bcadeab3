/*
 * Checks the store and format rules that the screens rely on, calling the MIDlet's stores and
 * formatter directly instead of pressing commands. Each test begins on empty stores through
 * Phone.start. The helpers save a project or time entry at once, so the tests can use the ids the
 * stores hand out.
 */
package de.quatevio.timetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.TimeZone;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** The rules that the jobs of V 1.0 rest on, in the stores and formats the MIDlet builds. */
public class StoresTest {
	private TimeTracker tt;

	@Before
	public void startEmpty() throws Exception {
		tt = Phone.start(null, false);
	}

	/**
	 * The project's id is set by saveRecord, so entries made by the helper below can refer to it.
	 */
	private TimeRecord project(String name, long startTime) {
		TimeRecord p = new TimeRecord();
		p.name = name;
		p.startTime = startTime;
		tt.projectStore.saveRecord(p);
		return p;
	}

	private TimeEntry entry(TimeRecord p, long startTime, long duration) {
		TimeEntry e = new TimeEntry(p.recordId);
		e.startTime = startTime;
		e.duration = duration;
		tt.timeStore.save(e);
		return e;
	}

	@Test
	public void projectsAndTimesComeNewestFirstAndTimesOnlyForTheirProject() {
		// Saved in the order 1000, 3000, 2000 so that the listing must sort them newest first
		// rather than keep the save order.
		TimeRecord a = project("A", 1000);
		TimeRecord c = project("C", 3000);
		TimeRecord b = project("B", 2000);
		Vector projects = tt.projectStore.getAllRecords();
		assertEquals("C", ((TimeRecord) projects.elementAt(0)).name);
		assertEquals("B", ((TimeRecord) projects.elementAt(1)).name);
		assertEquals("A", ((TimeRecord) projects.elementAt(2)).name);
		// The durations serve as tags: a's entries at 100, 300 and 200 must come back as 3, 2, 1,
		// and b's entry must not appear.
		entry(a, 100, 1);
		entry(b, 150, 9);
		entry(a, 300, 3);
		entry(a, 200, 2);
		Vector times = tt.timeStore.listEntries(a.recordId);
		assertEquals(3, times.size());
		assertEquals(3, ((TimeEntry) times.elementAt(0)).duration);
		assertEquals(2, ((TimeEntry) times.elementAt(1)).duration);
		assertEquals(1, ((TimeEntry) times.elementAt(2)).duration);
		// A project without entries yields an empty vector, not null.
		assertEquals(0, tt.timeStore.listEntries(c.recordId).size());
	}

	@Test
	public void deletingAProjectDeletesItsTimesAndNoOthers() {
		TimeRecord a = project("A", 1000);
		TimeRecord b = project("B", 2000);
		entry(a, 100, 1);
		entry(a, 200, 2);
		entry(b, 300, 3);
		tt.projectStore.deleteRecord(a);
		assertEquals(0, tt.timeStore.listEntries(a.recordId).size());
		assertEquals(1, tt.timeStore.listEntries(b.recordId).size());
		assertEquals(1, tt.projectStore.getAllRecords().size());
	}

	@Test
	public void resetEmptiesAStoreAndLeavesItOpenAlsoWhenItWasEmpty() {
		TimeRecord a = project("A", 1000);
		tt.projectStore.resetStore();
		assertEquals(0, tt.projectStore.getAllRecords().size());
		// The times store is still empty here; resetting it must leave it usable for the save
		// below.
		tt.timeStore.resetStore();
		entry(a, 100, 1);
		assertEquals(1, tt.timeStore.listEntries(a.recordId).size());
	}

	@Test
	public void saveAddsANewRecordAndUpdatesAnOldOne() {
		TimeRecord a = project("A", 1000);
		TimeRecord b = project("B", 2000);
		assertNotEquals(-1, a.recordId);
		assertNotEquals(a.recordId, b.recordId);
		a.name = "A2";
		tt.projectStore.saveRecord(a);
		Vector projects = tt.projectStore.getAllRecords();
		assertEquals(2, projects.size());
		// a started at 1000, before b at 2000, so it sits second; the update keeps its id and adds
		// no record.
		assertEquals("A2", ((TimeRecord) projects.elementAt(1)).name);
		assertEquals(a.recordId, ((TimeRecord) projects.elementAt(1)).recordId);
		TimeEntry e = entry(a, 100, 1);
		e.duration = 5;
		tt.timeStore.save(e);
		Vector times = tt.timeStore.listEntries(a.recordId);
		assertEquals(1, times.size());
		// Saving the same entry again updates it in place instead of adding a second one.
		assertEquals(5, ((TimeEntry) times.elementAt(0)).duration);
	}

	@Test
	public void recordsSurviveTheirByteLayout() {
		TimeRecord p = tt.projectStore.decodeRecord(new TimeRecord(7, "Zürich Ä", "Übung", 123456789L).toBytes());
		assertEquals(7, p.recordId);
		assertEquals("Zürich Ä", p.name);
		assertEquals("Übung", p.description);
		assertEquals(123456789L, p.startTime);
		byte[] bytes = new TimeEntry(3, 7, 5000000000L, 3725000L).toBytes();
		// 5000000000 lies beyond the int range, so the round trip only passes if the start time is
		// kept as a long.
		assertEquals(24, bytes.length);
		TimeEntry e = TimeEntryStore.deserialize(bytes);
		assertEquals(3, e.id);
		assertEquals(7, e.projectId);
		assertEquals(5000000000L, e.startTime);
		assertEquals(3725000L, e.duration);
	}

	@Test
	public void elapsedTimeIsShownAsHoursMinutesSeconds() {
		// 3725000 ms is 3725 s, that is 1 h 2 min 5 s.
		assertEquals("01:02:05", tt.timerForm.formatElapsed(3725000));
		assertEquals("12:34:56", tt.timerForm.formatElapsed(45296000));
		// 90000000 ms is 25 h: the hours are not wrapped at a day.
		assertEquals("25:00:00", tt.timerForm.formatElapsed(90000000));
		TimeZone utc = TimeZone.getDefault();
		// A default zone with a half-hour offset must not shift the result; the finally block
		// restores the former default for later tests.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
		try {
			assertEquals("01:02:05", tt.timerForm.formatElapsed(3725000));
		} finally {
			TimeZone.setDefault(utc);
		}
	}
}
