/*
 * Keeps time entries in a record store, keyed by the id carried inside each record, and lists one
 * project's entries sorted newest first.
 */
package de.quatevio.timetracker;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStoreException;

final class TimeEntryStore extends RecordStoreHandle implements RecordComparator {
	
	private final static boolean debug = false;
	
	public TimeEntryStore(String storeName) {
		super(storeName);
	}
	
	public boolean save(TimeEntry entry) {
		if (entry.id == -1) {
			try {
				// The id is taken before adding, so the bytes written already hold the record id
				// the store is expected to assign. If adding fails, the entry goes back to -1.
				entry.id = store.getNextRecordID();
			} catch (RecordStoreException e) {
				return false;
			}
			if (addRecord(entry.toBytes()) == -1) {
				entry.id = -1;
				return false;
			}
		} else {
			setRecord(entry.id, entry.toBytes());
		}
		return true;
	}
	
	public boolean delete(TimeEntry entry) {
		if (entry.id == -1) {
			return false;
		}
		if (deleteRecord(entry.id)) {
			return true;
		}
		return false;
	}
	
	public Vector listEntries(int projectId) {
		RecordEnumeration re;
		Vector entries = new Vector();

		RecordIdFilter filter = new RecordIdFilter(projectId);

		try {
			// Uses this class as the comparator. If the store throws, the method returns null
			// instead of a list.
			re = enumerate(filter, this);
			while (re.hasNextElement()) {
				entries.addElement(deserialize(re.nextRecord()));
			}
			re.destroy();
			return entries;
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return null;
	}

	public static TimeEntry deserialize(byte data[]) {
		
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			// Reads the fields in the order toBytes writes them. A record shorter than 24 bytes
			// throws, and the method returns null.
			int id = dis.readInt();
			int projectId = dis.readInt();
			long startTime = dis.readLong();
			long duration = dis.readLong();
			dis.close();
			return new TimeEntry(id, projectId, startTime, duration);
		
		} catch (IOException e) {
			return null;
		}
	}
	
	public int compare(byte[] rec1, byte[] rec2) {
		TimeEntry e1 = TimeEntryStore.deserialize(rec1);
		TimeEntry e2 = TimeEntryStore.deserialize(rec2);
		
		// An earlier start follows a later one, so enumeration yields the most recent entry first.
		if (e1.startTime < e2.startTime) {
			return RecordComparator.FOLLOWS;
		} else if (e1.startTime > e2.startTime) {
			return RecordComparator.PRECEDES;
		} else {
			return RecordComparator.EQUIVALENT;
		}
	}

	

} // end class TimeEntryStore
