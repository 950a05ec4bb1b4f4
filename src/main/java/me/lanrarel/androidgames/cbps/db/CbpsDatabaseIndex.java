/*
 * Declares what an index over CbpsDatabaseRow objects supports: adding, updating or deleting rows
 * by id, finding rows that match a given row on mask-selected columns, and clearing all data.
 */
package me.lanrarel.androidgames.cbps.db;

import me.lanrarel.androidgames.cbps.CbpsException;

public interface CbpsDatabaseIndex {
    public void addRow(CbpsDatabaseRow row) throws CbpsException;
    public void updateRow(CbpsDatabaseRow row) throws CbpsException;
    public void deleteRow(int rowId) throws CbpsException;
    public int[] indicesOf(CbpsDatabaseRow row, boolean[] colMask) throws CbpsException;
    public int firstIndexOf(CbpsDatabaseRow row, boolean[] colMask) throws CbpsException;
    public void purgeData();
}
