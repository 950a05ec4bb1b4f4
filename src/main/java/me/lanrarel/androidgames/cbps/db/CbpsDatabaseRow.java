/*
 * Holds one row of typed primitive columns, keeping each value in a separate array per type
 * (boolean, int, long, float, char), with dataArrayMap turning a column number into a slot in that
 * type's array. The column types come either from the constructor argument or from a static
 * default, which setDefaultColumnTypes must set before the no-argument constructor is called.
 * Typed getters and setters check the column's declared type before touching the arrays. copy
 * moves all values between rows that share the same type array, and each row also carries a row id
 * (-1 until set), a rating and two plan values.
 */
package me.lanrarel.androidgames.cbps.db;

import me.lanrarel.androidgames.cbps.CbpsException;

public class CbpsDatabaseRow {
    /**
     * Shared by every row built with the no-argument constructor; since they hold the same array
     * instance, such rows pass the identity check in copy with one another.
     */
    protected static Class<?>[] defaultColumnTypes = null;
    
    protected final Class<?>[] columnTypes;
    /**
     * Column number to index within that column's type array; for example types {int, float, int}
     * give {0, 0, 1}.
     */
    protected int[] dataArrayMap;
    protected boolean[] dataBool;
    protected int[] dataInt;
    protected long[] dataLong;
    protected float[] dataFloat;
    protected char[] dataChar;
    
    /**
     * Both constructors set this to -1, which stands for a row with no id assigned yet.
     */
    protected int rowId;
    protected float rating;
    protected int plan;
    protected int plan2;
    
    public CbpsDatabaseRow() throws CbpsException {
        if (defaultColumnTypes == null) {
            throw new CbpsException("you must set default column types before calling this constructor");
        }
        columnTypes = defaultColumnTypes;
        initDataArrays();
        rowId = -1;
    }
    
    public CbpsDatabaseRow(Class<?>[] types) throws CbpsException {
        checkTypeArray(types);
        
        this.columnTypes = types;
        
        initDataArrays();
        
        rowId = -1;
    }
    
    /**
     * Walks the types once, giving each column the next free slot in its type's array, then sizes
     * each array to its count; for example {boolean, int, boolean} yields map {0, 0, 1}, dataBool
     * length 2, dataInt length 1 and the other three arrays length 0.
     */
    private void initDataArrays() throws CbpsException {
        dataArrayMap = new int[columnTypes.length];
        
        int boolPos = 0;
        int intPos = 0;
        int longPos = 0;
        int floatPos = 0;
        int charPos = 0;
        int colIndex = 0;
        
        for (Class<?> type : columnTypes) { // count cols of certain datatypes (find out length of sub arrays)
            if (type == boolean.class) {
                dataArrayMap[colIndex++] = boolPos++;
            } else if (type == int.class) {
                dataArrayMap[colIndex++] = intPos++;
            } else if (type == long.class) {
                dataArrayMap[colIndex++] = longPos++;
            } else if (type == float.class) {
                dataArrayMap[colIndex++] = floatPos++;
            } else if (type == char.class) {
                dataArrayMap[colIndex++] = charPos++;
            } else {
                // Reached by primitive types other than the five handled here, such as byte, short
                // or double, which checkTypeArray lets through.
                throw new CbpsException("invalid type " + type.toString() + " of column " + colIndex++);
            }
        }
        
        dataBool = new boolean[boolPos];
        dataInt = new int[intPos];
        dataLong = new long[longPos];
        dataFloat = new float[floatPos];
        dataChar = new char[charPos];
    }
    
    /**
     * Validation runs before the assignment, so a rejected array leaves the previous default in
     * place; rows already built keep the array they were given.
     */
    public static void setDefaultColumnTypes(Class<?>[] types) throws CbpsException {
        checkTypeArray(types);
        defaultColumnTypes = types;
    }
    
    /**
     * Overwrites this row's id, rating, plans, map and values with those of copyRow; a null
     * argument leaves the row unchanged.
     */
    public void copy(CbpsDatabaseRow copyRow) throws CbpsException {
        if (copyRow == null) {
            return;
        }
        // Reference comparison: type arrays with equal contents but different instances are
        // rejected, and passing this check guarantees the per-type arrays of both rows have equal
        // lengths for the copies below.
        if (this.columnTypes != copyRow.columnTypes()) {
            throw new CbpsException("column types do not match");
        }
        
        rowId = copyRow.rowId;
        
        rating = copyRow.rating;
        plan = copyRow.plan;
        plan2 = copyRow.plan2;
        
        System.arraycopy(copyRow.dataArrayMap, 0, dataArrayMap, 0, dataArrayMap.length);
        
        System.arraycopy(copyRow.dataBool, 0, dataBool, 0, dataBool.length);
        System.arraycopy(copyRow.dataInt, 0, dataInt, 0, dataInt.length);
        System.arraycopy(copyRow.dataLong, 0, dataLong, 0, dataLong.length);
        System.arraycopy(copyRow.dataFloat, 0, dataFloat, 0, dataFloat.length);
        System.arraycopy(copyRow.dataChar, 0, dataChar, 0, dataChar.length);
    }
    
    /**
     * Rejects a null or empty array and any entry that is not primitive or is void; i only numbers
     * the column for the message.
     */
    private static void checkTypeArray(Class<?>[] types) throws CbpsException {
        if (types == null || types.length == 0) {
            throw new CbpsException("types must not be null, nor must it be empty");
        }
        
        int i = 0;
        for (Class<?> type : types) {
            if (!type.isPrimitive() || type.equals(void.class)) {
                throw new CbpsException("column " + i + " must be of a primitive, non-void type");
            }
            i++;
        }
    }
    
    public Class<?>[] columnTypes() {
        return columnTypes;
    }
    
    public void setRowId(int rowId) {
        this.rowId = rowId;
    }
    
    public int getRowId() {
        return rowId;
    }
    
    public void setRating(float rating) {
        this.rating = rating;
    }
    
    public float getRating() {
        return rating;
    }
    
    public void setPlan(int plan) {
        this.plan = plan;
    }
    
    public int getPlan() {
        return plan;
    }
    
    public void setPlan2(int plan2) {
        this.plan2 = plan2;
    }
    
    public int getPlan2() {
        return plan2;
    }
    
    /**
     * Overloads choose the array from the Java type of value, so a literal 5 calls the int setter
     * and needs an int column, while a long column needs 5L.
     */
    public void setColumn(int col, boolean value) throws CbpsException {
        checkColumnType(col, boolean.class);
        dataBool[dataArrayMap[col]] = value;
    }
    
    public boolean getBool(int col) throws CbpsException {
        checkColumnType(col, boolean.class);
        return dataBool[dataArrayMap[col]];
    }
    
    public void setColumn(int col, int value) throws CbpsException {
        checkColumnType(col, int.class);
        dataInt[dataArrayMap[col]] = value;
    }
    
    public int getInt(int col) throws CbpsException {
        checkColumnType(col, int.class);
        return dataInt[dataArrayMap[col]];
    }
    public void setColumn(int col, long value) throws CbpsException {
        checkColumnType(col, long.class);
        dataLong[dataArrayMap[col]] = value;
    }
    
    public long getLong(int col) throws CbpsException {
        checkColumnType(col, long.class);
        return dataLong[dataArrayMap[col]];
    }
    
    public void setColumn(int col, float value) throws CbpsException {
        checkColumnType(col, float.class);
        dataFloat[dataArrayMap[col]] = value;
    }
    
    public float getFloat(int col) throws CbpsException {
        checkColumnType(col, float.class);
        return dataFloat[dataArrayMap[col]];
    }
    
    public void setColumn(int col, char value) throws CbpsException {
        checkColumnType(col, char.class);
        dataChar[dataArrayMap[col]] = value;
    }
    
    public char getChar(int col) throws CbpsException {
        checkColumnType(col, char.class);
        return dataChar[dataArrayMap[col]];
    }
    
    
    /**
     * Guards every typed accessor: an index past the last column, or a mismatched type such as
     * getInt on a float column, throws CbpsException instead of reading another type's array.
     */
    private void checkColumnType(int col, Class<?> expectedType) throws CbpsException {
        if (col >= columnTypes.length) {
            throw new CbpsException("col value " + col + " out of range (max. + " + (columnTypes.length - 1) + ")");
        } else if (!columnTypes[col].equals(expectedType)) {
            throw new CbpsException("column " + col + " is not of type " + expectedType.toString());
        }
    }
}
