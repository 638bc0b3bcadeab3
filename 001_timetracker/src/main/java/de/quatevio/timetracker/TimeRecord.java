/*
 * Holds one project's id, name, description and start time, and writes them as bytes for
 * ProjectStore to store. A recordId of -1 means the project has no store record yet.
 */
package de.quatevio.timetracker;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One project. Its byte layout is read back by ProjectStore.decodeRecord.
 */
final class TimeRecord {
    private final boolean debug = false;
    int recordId; 
    String name = "";
    String description = "";
    long startTime;

    /**
     * New projects take the current time and -1, so ProjectStore.saveRecord knows to assign an id.
     */
    public TimeRecord() {
        this.startTime = System.currentTimeMillis();
        this.recordId = -1;
    }

    public TimeRecord(int recordId, String name, String description, long startTime) {
        this.recordId = recordId;
        this.name = name;
        this.description = description;
        this.startTime = startTime;
    }

    /**
     * Writes an int, two UTF strings and a long, in the order decodeRecord reads them; writeUTF
     * throws for strings over 65535 encoded bytes, which makes this return null.
     */
    public byte[] toBytes() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            dos.writeInt(recordId);
            dos.writeUTF(name);
            dos.writeUTF(description);
            dos.writeLong(startTime);

            dos.close();
            dos = null;

            return baos.toByteArray();
        }
        catch (IOException ioe1) {
            return null;
        }
    }
}
