/*
 * Wraps one RMS record store that is opened, or created, by name at construction and shared with
 * subclasses through the db field. Subclasses encode their own records and call the synchronized
 * add, set, delete and enumerate helpers, which serialize access on this instance. close removes
 * the store from the device when it holds no records.
 */
package de.quatevio.timetracker;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

abstract class DBBase
{
	private final boolean debug = false;
	RecordStore db = null;	

	protected DBBase(String fileName)
	{
		try
		{
			db = RecordStore.openRecordStore(fileName,true);
		}
		catch (RecordStoreException rsx)
		{
			rsx.printStackTrace();
		}
	}
	
	protected void close() throws RecordStoreNotOpenException,RecordStoreException
	{
		// An empty store is deleted rather than kept; the next construction recreates it, because
		// openRecordStore is called with createIfNecessary set to true.
		if (db.getNumRecords() == 0)
		{
			String fileName = db.getName();
			db.closeRecordStore();
			RecordStore.deleteRecordStore(fileName);
		}
		else
		{
			db.closeRecordStore();
		}
	}

	protected synchronized int addRecord(byte[] record)
	{
		// Returns the new record ID, or -1 when record is null or the store rejects the write.
		int rc = -1;
		
		if (record != null)
		{
			try
			{
				rc = db.addRecord(record,0,record.length);
			}
			catch (RecordStoreException rsx)
			{
				System.out.println(rsx);
				rsx.printStackTrace();
			}
		}

		return rc;
	}

	protected synchronized void setRecord(int recordID, byte[] record)
	{
		try
		{
			// Overwrites the record in place; unlike addRecord it returns nothing, so a failed
			// write shows only in the printed trace.
			db.setRecord(recordID,record,0,record.length);
		}
		catch (RecordStoreException rsx)
		{
			System.out.println(rsx);
			rsx.printStackTrace();
		}
	}

	protected synchronized boolean deleteRecord(int recordID)
	{
		try
		{
			db.deleteRecord(recordID);
			return true;
		}
		catch (RecordStoreException rsx)
		{
			// Covers an unknown ID as well as other store errors; in both cases the caller sees
			// false.
			return false;
		}
	}

	protected synchronized RecordEnumeration enumerate(RecordFilter filter,RecordComparator comp) throws RecordStoreNotOpenException
	{
		// keepUpdated is false, so the enumeration is a snapshot of the store at this moment; the
		// caller must destroy it when done.
		return db.enumerateRecords(filter,comp,false);
	}

	protected synchronized void deleteDatabase()
	{
		try
		{
			String fileName = db.getName();
			db.closeRecordStore();
			RecordStore.deleteRecordStore(fileName);
			// Reopens an empty store under the same name so that db stays usable after the wipe.
			db = RecordStore.openRecordStore(fileName,true);
		}
		catch (RecordStoreException rsx)
		{

		}
	}
}
