/*
 * Keeps a column-oriented in-memory table of primitive values. Each row has three fixed columns (a
 * float rating and two ints, plan and plan2), followed by the primitive columns the caller
 * declares. Every column is a joda-primitives array list, and a row's ID is its position in each
 * list. Deleting a row only records its ID in a list of deleted IDs, and the next addRow reuses
 * that slot, so the lists never shrink until purgeData. addRow, updateRow and deleteRow also pass
 * the change to a SimpleCbpsDatabaseIndex; the search methods ask that index for matching IDs and
 * then read values back through fetchRow.
 */
package me.lanrarel.androidgames.cbps.db;

import com.badlogic.gdx.files.FileHandle;

import me.lanrarel.androidgames.cbps.CbpsException;

import org.joda.primitives.collection.PrimitiveCollection;
import org.joda.primitives.list.impl.ArrayBooleanList;
import org.joda.primitives.list.impl.ArrayCharList;
import org.joda.primitives.list.impl.ArrayFloatList;
import org.joda.primitives.list.impl.ArrayIntList;
import org.joda.primitives.list.impl.ArrayLongList;

public class CbpsDatabase {
    /**
     * When false, fetchRow refills the single dbRow object, so a row it returns is overwritten by
     * the next fetch, including fetches made inside searchFirst. When true, each fetch gets its
     * own object. The flag is static, so it applies to every instance at once.
     */
    public static boolean fetchIntoFreshRowObjects = false;
    
    /** the maximum initial size an instance of CbpsDatabase may have */
    private static final int MAX_INIT_SIZE = 100000;
    
    /** fixed columns: rating, plan, plan2 stored as float, int and int lists */
    protected static final int COL_RATING = 0, COL_PLAN = 1, COL_PLAN2 = 2, FIX_COL_CNT = 3;
    
    /**
     * Caller-declared types of the user columns; type i describes columns[i + FIX_COL_CNT]. The
     * array is stored as given and handed out by getColumnTypes.
     */
    private final Class<?>[] columnTypes;
    /**
     * One list per column, indexed by row ID. Appends and reuses touch every list, so all lists
     * keep the same length, which equals nextRowId.
     */
    private final PrimitiveCollection<?>[] columns;
    /**
     * Number of slots ever appended since creation or the last purge; it is also the exclusive
     * upper bound used by every row ID range check.
     */
    private int nextRowId;
    /**
     * Live rows only, i.e. nextRowId minus the number of deleted IDs.
     */
    private int rowCount;
    /**
     * Deleted IDs in the order they were deleted; addRow takes from the front, so the earliest
     * deleted slot is reused first.
     */
    private ArrayIntList taintedRows; //IDs of rows that are deleted
    private final CbpsDatabaseIndex dbIndex;
    /**
     * Shared row object that fetchRow fills when fetchIntoFreshRowObjects is false.
     */
    private CbpsDatabaseRow dbRow;
    
    public CbpsDatabase(final Class<?>[] columnTypes, final int startSize) throws CbpsException {
        if (columnTypes == null) {
            throw new CbpsException("columnTypes must not be null");
        }
        // startSize must lie between 1 and MAX_INIT_SIZE. It only sets the initial capacity of
        // each column list and of the index; the lists grow past it as rows are appended.
        if (startSize <= 0 || startSize > MAX_INIT_SIZE) {
            throw new IllegalArgumentException("initialSize must be in the range of [0," + MAX_INIT_SIZE + "]");
        }
        
        this.columnTypes = columnTypes;
        // createColumns reads this.columnTypes, so that field has to be assigned before this call.
        columns = createColumns(startSize);
        dbIndex = new SimpleCbpsDatabaseIndex(columnTypes, startSize);
        dbRow = new CbpsDatabaseRow();
        nextRowId = 0;
        rowCount = 0;
        taintedRows = new ArrayIntList();
    }
    
    private PrimitiveCollection<?>[] createColumns(int initialSize) throws CbpsException {
        // Fixed columns come first, then user columns; for example, two user types give an array
        // of 3 + 2 = 5 lists.
        final PrimitiveCollection<?>[] tmpCols = new PrimitiveCollection<?>[FIX_COL_CNT + columnTypes.length];
        
        tmpCols[COL_RATING] = new ArrayFloatList(initialSize);
        tmpCols[COL_PLAN] = new ArrayIntList(initialSize);
        tmpCols[COL_PLAN2] = new ArrayIntList(initialSize);
        
        int i = FIX_COL_CNT;
        for (Class<?> type : columnTypes) {
            // Wrapper classes such as Integer.class fail isPrimitive, and void.class passes
            // isPrimitive but is excluded here. The reported column number is the user index, so a
            // bad third type is reported as column 2.
            if (!type.isPrimitive() || type.equals(void.class)) {
                throw new CbpsException("column " + (i - FIX_COL_CNT) + " must be of a primitive, non-void type");
            } else if (type == boolean.class) {
                tmpCols[i++] = new ArrayBooleanList(initialSize);
            } else if (type == int.class) {
                tmpCols[i++] = new ArrayIntList(initialSize);
            } else if (type == long.class) {
                tmpCols[i++] = new ArrayLongList(initialSize);
            } else if (type == float.class) {
                tmpCols[i++] = new ArrayFloatList(initialSize);
            } else if (type == char.class) {
                tmpCols[i++] = new ArrayCharList(initialSize);
            } else {
                // Primitive types without a matching list here (byte, short, double) end up in
                // this branch.
                throw new CbpsException("invalid type " + type.toString() + " of column " + (i - FIX_COL_CNT));
            }
        }
        
        return tmpCols;
    }
    
    public void addRow(CbpsDatabaseRow row) throws CbpsException {
        if (row == null) {
            throw new IllegalArgumentException("row must not be null");
        }
        
        // A deleted slot is reused before anything is appended. firstInt reads the head and
        // removeIntAt(0) removes that same value, so the ID given to the row and the slot written
        // below are the same.
        if (!taintedRows.isEmpty()) {
            //re-use IDs of deleted rows
            row.setRowId(taintedRows.firstInt());
            // The reused slot still holds the deleted row's old values, and each one is
            // overwritten below.
            final int dbRowId = taintedRows.removeIntAt(0);
            
            //set rating, plan & plan2
            ((ArrayFloatList)columns[COL_RATING]).set(dbRowId, row.getRating());
            ((ArrayIntList)columns[COL_PLAN]).set(dbRowId, row.getPlan());
            ((ArrayIntList)columns[COL_PLAN2]).set(dbRowId, row.getPlan2());
            
            //set other columns
            for (int i = 0; i < columnTypes.length; i++) {
                // The cast is chosen from the same columnTypes entry that createColumns used to
                // build the list, so it matches the list type. The row getters take the user
                // column index i without the FIX_COL_CNT offset.
                if (columnTypes[i] == boolean.class) {
                    ((ArrayBooleanList)columns[i + FIX_COL_CNT]).set(dbRowId, row.getBool(i));
                } else if (columnTypes[i] == int.class) {
                    ((ArrayIntList)columns[i + FIX_COL_CNT]).set(dbRowId, row.getInt(i));
                } else if (columnTypes[i] == long.class) {
                    ((ArrayLongList)columns[i + FIX_COL_CNT]).set(dbRowId, row.getLong(i));
                } else if (columnTypes[i] == float.class) {
                    ((ArrayFloatList)columns[i + FIX_COL_CNT]).set(dbRowId, row.getFloat(i));
                } else if (columnTypes[i] == char.class) {
                    ((ArrayCharList)columns[i + FIX_COL_CNT]).set(dbRowId, row.getChar(i));
                }
            }
            
        } else {
            //add a new row
            row.setRowId(nextRowId++);
            
            //rating, plan & plan2 are stored in columns[0, 1, 2]
            ((ArrayFloatList)columns[COL_RATING]).add(row.getRating());
            ((ArrayIntList)columns[COL_PLAN]).add(row.getPlan());
            ((ArrayIntList)columns[COL_PLAN2]).add(row.getPlan2());
            
            // Appends one value to every user list, so all lists grow together. Example: with
            // nextRowId 4 and no deleted IDs, the row gets ID 4 and every list reaches length 5.
            for (int i = 0; i < columnTypes.length; i++) {
                if (columnTypes[i] == boolean.class) {
                    ((ArrayBooleanList)columns[i + FIX_COL_CNT]).add(row.getBool(i));
                } else if (columnTypes[i] == int.class) {
                    ((ArrayIntList)columns[i + FIX_COL_CNT]).add(row.getInt(i));
                } else if (columnTypes[i] == long.class) {
                    ((ArrayLongList)columns[i + FIX_COL_CNT]).add(row.getLong(i));
                } else if (columnTypes[i] == float.class) {
                    ((ArrayFloatList)columns[i + FIX_COL_CNT]).add(row.getFloat(i));
                } else if (columnTypes[i] == char.class) {
                    ((ArrayCharList)columns[i + FIX_COL_CNT]).add(row.getChar(i));
                }
            }
        }
        
        // The index gets the row only after its ID is set, in both paths. On reuse rowCount grows
        // while nextRowId stays the same.
        dbIndex.addRow(row);
        rowCount++;
    }
    
    public void updateRow(final CbpsDatabaseRow row) throws CbpsException {
        // The target slot comes from the row object itself, so the row must carry an ID set by
        // addRow or fetchRow.
        final int dbRowId = row.getRowId();
        
        // The checks run in order: empty table, then ID range, then deleted ID. The deleted check
        // scans taintedRows linearly.
        if (rowCount == 0) {
            throw new CbpsException("database is empty");
        }
        if (dbRowId < 0 || dbRowId >= nextRowId) {
            throw new IndexOutOfBoundsException("row ID out of bounds (0 to max. " + (nextRowId - 1) + ")");
        }
        if (taintedRows.contains(dbRowId)) {
            throw new CbpsException("rowId " + dbRowId + " has already been deleted from database");
        }
        
        //set rating, plan & plan2
        ((ArrayFloatList)columns[COL_RATING]).set(dbRowId, row.getRating());
        ((ArrayIntList)columns[COL_PLAN]).set(dbRowId, row.getPlan());
        ((ArrayIntList)columns[COL_PLAN2]).set(dbRowId, row.getPlan2());
        
        //set other columns
        for (int i = 0; i < columnTypes.length; i++) {
            if (columnTypes[i] == boolean.class) {
                ((ArrayBooleanList)columns[i + FIX_COL_CNT]).set(dbRowId, row.getBool(i));
            } else if (columnTypes[i] == int.class) {
                ((ArrayIntList)columns[i + FIX_COL_CNT]).set(dbRowId, row.getInt(i));
            } else if (columnTypes[i] == long.class) {
                ((ArrayLongList)columns[i + FIX_COL_CNT]).set(dbRowId, row.getLong(i));
            } else if (columnTypes[i] == float.class) {
                ((ArrayFloatList)columns[i + FIX_COL_CNT]).set(dbRowId, row.getFloat(i));
            } else if (columnTypes[i] == char.class) {
                ((ArrayCharList)columns[i + FIX_COL_CNT]).set(dbRowId, row.getChar(i));
            }
        }
        
        // The index is told only after every column has been overwritten.
        dbIndex.updateRow(row);
    }
    
    /**
     * overrides a row's rating in the database; this operation is faster than updateRow
     * @param rowId database ID of the row
     * @param score new rating of the row
     * @throws CbpsException in obvious cases
     */
    public void updateRowRating(final int rowId, final float score) throws CbpsException {
        // Checks the same things as updateRow, but writes only the rating column and never calls
        // dbIndex.
        if (rowCount == 0) {
            throw new CbpsException("database is empty");
        }
        if (rowId < 0 || rowId >= nextRowId) {
            throw new IndexOutOfBoundsException("row ID out of bounds (0 to max. " + (nextRowId - 1) + ")");
        }
        if (taintedRows.contains(rowId)) {
            throw new CbpsException("rowId " + rowId + " has already been deleted from database");
        }
        
        //set rating
        ((ArrayFloatList)columns[COL_RATING]).set(rowId, score);
    }
    
    
    /**
     * overrides a row's plan in the database; this operation is faster than updateRow
     * @param rowId database ID of the row
     * @param plan new plan of the row
     * @throws CbpsException in obvious cases
     */
    public void updateRowPlan(final int rowId, final int plan) throws CbpsException {
        // Same checks as updateRowRating; only the plan column is written.
        if (rowCount == 0) {
            throw new CbpsException("database is empty");
        }
        if (rowId < 0 || rowId >= nextRowId) {
            throw new IndexOutOfBoundsException("row ID out of bounds (0 to max. " + (nextRowId - 1) + ")");
        }
        if (taintedRows.contains(rowId)) {
            throw new CbpsException("rowId " + rowId + " has already been deleted from database");
        }
        
        //set plan
        ((ArrayIntList)columns[COL_PLAN]).set(rowId, plan);
    }
    

    /**
     * overrides a row's plan2 in the database; this operation is faster than updateRow
     * @param rowId database ID of the row
     * @param plan2 new plan2 of the row
     * @throws CbpsException in obvious cases
     */
    public void updateRowPlan2(final int rowId, final int plan2) throws CbpsException {
        // Same checks as updateRowRating; only the plan2 column is written.
        if (rowCount == 0) {
            throw new CbpsException("database is empty");
        }
        if (rowId < 0 || rowId >= nextRowId) {
            throw new IndexOutOfBoundsException("row ID out of bounds (0 to max. " + (nextRowId - 1) + ")");
        }
        if (taintedRows.contains(rowId)) {
            throw new CbpsException("rowId " + rowId + " has already been deleted from database");
        }
        
        //set plan2
        ((ArrayIntList)columns[COL_PLAN2]).set(rowId, plan2);
    }
    
    /**
     * overrides a row's plan & plan2 in the database; this operation is faster than updateRow
     * @param rowId database ID of the row
     * @param plan new plan of the row
     * @param plan2 new plan2 of the row
     * @throws CbpsException in obvious cases
     */
    public void updateRowPlans(final int rowId, final int plan, final int plan2) throws CbpsException {
        // Same checks as the other single-field updates; both plan columns are written, and the
        // index is not called.
        if (rowCount == 0) {
            throw new CbpsException("database is empty");
        }
        if (rowId < 0 || rowId >= nextRowId) {
            throw new IndexOutOfBoundsException("row ID out of bounds (0 to max. " + (nextRowId - 1) + ")");
        }
        if (taintedRows.contains(rowId)) {
            throw new CbpsException("rowId " + rowId + " has already been deleted from database");
        }
        
        //set plans
        ((ArrayIntList)columns[COL_PLAN]).set(rowId, plan);
        ((ArrayIntList)columns[COL_PLAN2]).set(rowId, plan2);
    }
    

    /**
     * Deletion is logical: the row's values stay in every list, and only the ID is marked so that
     * the checks reject it and addRow can reuse it.
     */
    public void deleteRow(final int rowId) throws CbpsException {
        if (rowCount == 0) {
            throw new CbpsException("database is empty");
        }
        if (rowId < 0 || rowId >= nextRowId) {
            throw new IndexOutOfBoundsException("rowId out of bounds (0 to max. " + (nextRowId - 1) + ")");
        }
        if (taintedRows.contains(rowId)) {
            throw new CbpsException("rowId " + rowId + " has already been deleted from database");
        }
        
        // The index drops the row before the ID is marked. Neither nextRowId nor any list length
        // changes.
        dbIndex.deleteRow(rowId);
        taintedRows.add(rowId);
        rowCount--;
    }
    
    public CbpsDatabaseRow fetchRow(final int rowId) throws CbpsException {
        if (rowCount == 0) {
            throw new CbpsException("database is empty");
        } else if (rowId < 0 || rowId >= nextRowId) {
            throw new IndexOutOfBoundsException("rowId " + rowId + " out of bounds (0 to max. " + (nextRowId - 1) + ")");
        } else if (taintedRows.contains(rowId)) {
            throw new CbpsException("rowId " + rowId + " has already been deleted from database");
        }
        
        // With the flag off, the returned object is shared and refilled on the next call.
        final CbpsDatabaseRow tmpRow = (fetchIntoFreshRowObjects ? new CbpsDatabaseRow() : dbRow);
        tmpRow.setRowId(rowId);
        
        tmpRow.setRating(((ArrayFloatList)columns[COL_RATING]).getFloat(rowId));
        tmpRow.setPlan(((ArrayIntList)columns[COL_PLAN]).getInt(rowId));
        tmpRow.setPlan2(((ArrayIntList)columns[COL_PLAN2]).getInt(rowId));
        
        // Copies each user column into the row by its user index, picking the typed getter from
        // columnTypes.
        for (int i = 0; i < columnTypes.length; i++) {
            if (columnTypes[i] == boolean.class) {
                tmpRow.setColumn(i, ((ArrayBooleanList)columns[i + FIX_COL_CNT]).getBoolean(rowId));
            } else if (columnTypes[i] == int.class) {
                tmpRow.setColumn(i, ((ArrayIntList)columns[i + FIX_COL_CNT]).getInt(rowId));
            } else if (columnTypes[i] == long.class) {
                tmpRow.setColumn(i, ((ArrayLongList)columns[i + FIX_COL_CNT]).getLong(rowId));
            } else if (columnTypes[i] == float.class) {
                tmpRow.setColumn(i, ((ArrayFloatList)columns[i + FIX_COL_CNT]).getFloat(rowId));
            } else if (columnTypes[i] == char.class) {
                tmpRow.setColumn(i, ((ArrayCharList)columns[i + FIX_COL_CNT]).getChar(rowId));
            }
        }
        
        return tmpRow;
    }
    
    /**
     * Unlike searchAll, this returns null on an empty table instead of throwing, and it checks the
     * mask length first. matchCol has one flag per user column.
     */
    public CbpsDatabaseRow searchFirst(final CbpsDatabaseRow match, final boolean[] matchCol) throws CbpsException {
        if (matchCol.length != columnTypes.length) {
            throw new CbpsException("mask length does not match count of columns");
        } else if (rowCount == 0) {
            return null;
        }
    
        // -1 from the index means no row matches.
        final int rowId = dbIndex.firstIndexOf(match, matchCol);
        
        if (rowId != -1) {
            // The result may be the shared dbRow, so it changes on the next fetch.
            return fetchRow(rowId);
        }
        
        return null;
    }
    
    public CbpsDatabaseRow[] searchAll(final CbpsDatabaseRow match, final boolean[] matchCol) throws CbpsException {
        if (rowCount == 0) {
            throw new CbpsException("database is empty");
        } else if (matchCol.length != columnTypes.length) {
            throw new CbpsException("mask length does not match count of columns");
        }
        
        // A null or empty result gives null here, not an empty array.
        final int[] indexMatches = dbIndex.indicesOf(match, matchCol);
        
        if (indexMatches == null || indexMatches.length == 0) {
            return null;
        }
        
        final CbpsDatabaseRow[] dbRowMatches = new CbpsDatabaseRow[indexMatches.length];
        for (int i = 0; i < dbRowMatches.length; i++) {
            // Each match is copied into a new row because fetchRow may return the shared dbRow,
            // which the next loop iteration would overwrite.
            dbRowMatches[i] = new CbpsDatabaseRow();
            dbRowMatches[i].copy(fetchRow(indexMatches[i]));
        }
        
        return dbRowMatches;
    }
    
    public void loadDataFromFile(final FileHandle file) throws CbpsException {
        CbpsDbFileConnector.loadDataFromFile(this, file);
    }
    
    public void saveDataToFile(final FileHandle file) throws CbpsException {
        CbpsDbFileConnector.saveDataToFile(this, file);
    }
    
    /**
     * Resets the table to an empty state with the same column types. IDs start again at 0, and the
     * list capacities are left to the list implementation.
     */
    public void purgeData() {
        nextRowId = 0;
        rowCount = 0;
        dbIndex.purgeData();
        taintedRows.clear();
        
        for (PrimitiveCollection<?> col : columns) {
            col.clear();
        }
    }
    
    /**
     * Live rows. Example: add three rows, delete one, and this returns 2 while totalRowCount
     * returns 3.
     */
    public int validRowCount() {
        return rowCount;
    }
    
    /**
     * Counts deleted slots too; it is one past the highest ID ever assigned.
     */
    public int totalRowCount() {
        return nextRowId;
    }
    
    public boolean isEmpty() {
        return rowCount == 0;
    }
    
    public Class<?>[] getColumnTypes() {
        return columnTypes;
    }
    
    /**
     * Only looks in the deleted-ID list and does no range check, so a negative ID or one at or
     * above nextRowId returns true.
     */
    public boolean validRow(int rowId) {
        return !taintedRows.contains(rowId);
    }
}
