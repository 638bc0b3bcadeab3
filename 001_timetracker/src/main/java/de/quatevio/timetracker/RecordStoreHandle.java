package de.quatevio.timetracker;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

abstract class RecordStoreHandle {
	
	private final boolean debug = false;
	
	RecordStore store = null;

	/**
	 * Opens or creates a new RMS store
	 * @param storeName Name of the record store to open
	 */
	protected RecordStoreHandle(String storeName) {
		// If opening fails, store stays null and later calls throw NullPointerException, which
		// TimeTracker.destroyApp catches.
		try {
			store = RecordStore.openRecordStore(storeName, true);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Closes the RecordStore, deleting it if it is empty
	 */
	protected void closeStore() throws RecordStoreNotOpenException, RecordStoreException {
		// An empty store is removed so no empty store is left on the device; RMS deletes a store
		// only once it is closed.
		if (store.getNumRecords() == 0) {
			String name = store.getName();
			store.closeRecordStore();
			RecordStore.deleteRecordStore(name);
		} else {
			store.closeRecordStore();
		}
	}
	
	/**
	 * Save a new record.
	 * @param data new data to store
	 */
	protected synchronized int addRecord(byte data[]) {
		if (data == null) return -1;
		try {
			return store.addRecord(data, 0, data.length);
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * replace content of one stored record with new data
	 * @param id Id of an existing record
	 * @param data new data to store replacing old data
	 */
	protected synchronized void setRecord(int id, byte data[]) {
		try {
			store.setRecord(id, data, 0, data.length);
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}
	
	protected synchronized boolean deleteRecord(int id) {
		try {
			store.deleteRecord(id);
			return true;
		} catch (RecordStoreException e) {
			return false;
		}
	}

	protected synchronized RecordEnumeration enumerate(RecordFilter filter, RecordComparator comparator) throws RecordStoreNotOpenException {
		// keepUpdated is false, so the enumeration does not follow later changes to the store.
		return store.enumerateRecords(filter, comparator, false);
	}

	/**
	 * deletes and recreates the store
	 */
	protected synchronized void resetStore() {
		try {
			String name = store.getName();
			store.closeRecordStore();
			RecordStore.deleteRecordStore(name);
			store = RecordStore.openRecordStore(name, true);
		} catch (RecordStoreException e) {
		}
	}

} // end class RecordStoreHandle
