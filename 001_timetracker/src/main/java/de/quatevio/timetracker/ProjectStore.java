/*
 * Stores projects as TimeRecord bytes in a record store reached through RecordStoreHandle. The
 * class also serves as its own RecordComparator, so getAllRecords lists projects newest first.
 * Saving gives new projects an id from the store. Deleting removes the project's time entries
 * through timeTracker.timeStore before the project record. decodeRecord reads fields in the order
 * TimeRecord.toBytes writes them.
 */
package de.quatevio.timetracker;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStoreException;

final class ProjectStore extends RecordStoreHandle implements RecordComparator {
    private final boolean debug = false;
    private final TimeTracker timeTracker;

    public ProjectStore(String storeName, TimeTracker timeTracker) {
        super(storeName);
        this.timeTracker = timeTracker;
    }

    /**
     * A recordId of -1 marks an unsaved project; any other id is overwritten in place with
     * setRecord.
     */
    public boolean saveRecord(TimeRecord timeRecord) {
        if (timeRecord.recordId == -1) {
            try {
                // The id is set before toBytes so the bytes written carry the id the store hands
                // out for this add.
                timeRecord.recordId = store.getNextRecordID();
            }
            catch (RecordStoreException ex) {
                return false;
            }
            if (addRecord(timeRecord.toBytes()) == -1) {
                // Resetting to -1 after a failed add lets a later save treat the project as new
                // again.
                timeRecord.recordId = -1;
                return false;
            }
        } else
            setRecord(timeRecord.recordId, timeRecord.toBytes());

        return true;
    }

    /**
     * Entries are matched by the project's recordId; if listing returns null, nothing is deleted
     * and false is returned.
     */
    public boolean deleteRecord(TimeRecord timeRecord) {
        // First delete all associated time entries.
        Vector v = timeTracker.timeStore.listEntries(timeRecord.recordId);
        if (v == null) return false;
        for (int i=0; i < v.size(); i++) {
            timeTracker.timeStore.delete((TimeEntry) v.elementAt(i));
        }

        // An unsaved project has no record of its own, so false is returned after the entry
        // cleanup.
        if (timeRecord.recordId == -1) return false;

        if (deleteRecord(timeRecord.recordId))
            return true;
        else return false;
    }

    public Vector getAllRecords() {
        try {
            // A null filter with this comparator enumerates every project, ordered by compare.
            RecordEnumeration re = enumerate(null, this);
            Vector v = new Vector();

            while (re.hasNextElement()) {
                v.addElement(decodeRecord(re.nextRecord()));
            }
            // destroy releases the enumeration once all records are decoded; an empty store yields
            // an empty Vector, a store error yields null.
            re.destroy();

            return v;
        } catch (RecordStoreException rse) {
            System.out.println(rse);
            rse.printStackTrace();
            return null;
        }
    }

    /**
     * Reads an int, two UTF strings and a long; truncated or malformed bytes raise IOException and
     * give null.
     */
    public TimeRecord decodeRecord(byte[] aRecord) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(aRecord);
            DataInputStream dis = new DataInputStream(bais);

            int recordId = dis.readInt();
            String name = dis.readUTF();
            String description = dis.readUTF();
            long startTime = dis.readLong();

            dis.close();
            dis = null;
            bais = null;

            return new TimeRecord(recordId, name, description, startTime);
        }
        catch (IOException ioe) {
            return null;
        }
    }

    public int compare(byte[] rec1, byte[] rec2) {
        TimeRecord timeRecord1 = decodeRecord(rec1);
        TimeRecord timeRecord2 = decodeRecord(rec2);

        // A later startTime sorts first: rec1 at 2000 and rec2 at 1000 gives PRECEDES.
        if (timeRecord1.startTime < timeRecord2.startTime) return RecordComparator.FOLLOWS; 
        if (timeRecord1.startTime > timeRecord2.startTime) return RecordComparator.PRECEDES; 

        return RecordComparator.EQUIVALENT;
    }
}
