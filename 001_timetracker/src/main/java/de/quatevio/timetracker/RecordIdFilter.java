package de.quatevio.timetracker;

import javax.microedition.rms.RecordFilter;

//
// Filter restricting the enumeration to time entries that belong to
// one project.
//
class RecordIdFilter implements RecordFilter {
    // The project record id that entries are compared against.
    int recordId;

    // Constructor to construct a RecordFilter.
    public RecordIdFilter(int recordId) {
        this.recordId = recordId;
    }

    // Method to evaluate if a record matches.
    public boolean matches(byte[] data) {
        //
        // Call deserialize(byte[] data) from TimeEntryStore that converts bytes
        // into a TimeEntry object.
        //
        TimeEntry entry = TimeEntryStore.deserialize(data);

        // An entry belongs to the project when its projectId equals the project record id
        // passed to the constructor.
        if (entry.projectId == recordId)
            return true;
        else
            return false;
    }
}
