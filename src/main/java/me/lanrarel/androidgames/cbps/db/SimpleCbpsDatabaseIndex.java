package me.lanrarel.androidgames.cbps.db;

import java.util.ArrayList;

import me.lanrarel.androidgames.cbps.CbpsException;

import org.joda.primitives.list.impl.ArrayBooleanList;
import org.joda.primitives.list.impl.ArrayCharList;
import org.joda.primitives.list.impl.ArrayFloatList;
import org.joda.primitives.list.impl.ArrayIntList;
import org.joda.primitives.list.impl.ArrayLongList;

/**
 * The {@code SimpleCbpsDatabaseIndex} class provides a simple DBI implementation used to speed up 
 * searches in the database using indexes. This implementation saves values and their row ids in parallel
 * lists. There could be an additional performance gain, if we implemented a tree based implementation (like
 * a B* tree, for example). For additional information on this, take a
 * look at the comment in the {@code firstIndexOf()}-method.
 */
public class SimpleCbpsDatabaseIndex implements CbpsDatabaseIndex {

	//
	// members
	
	/**
	 * Contains 
	 * 		the column types of the DB,
	 * 		the values of each of the columns and
	 * 		the row ids of the records in the database
	 */
	private ColumnValues [] columnValues;
	
	/**
	 * Used to temporarily accumulate a list of row ids for more than one of the columns
	 * corresponding to the query/row
	 */
	private ArrayIntList [] rowIdBuffer;
	
	/**
	 * The types of columns in the database.
	 */
	private Class<?> [] columnTypes;
	
	/**
	 * The initial number of entries expected in the database.
	 */
	private final int initSize;

	//
	// constructors/destructors
	
	/**
	 * Creates a DBI for the specified types of columns.
	 * 
	 * @param cTypes
	 * 		The types of columns in the database
	 * @param initSize
	 * 		The developer's guess at the initial number of entries in the database.
	 */
	public SimpleCbpsDatabaseIndex(Class<?> [] cTypes, int initSize) {
		columnTypes = cTypes;
		this.initSize = initSize;
		init();
	}
	
	//
	// methods
	
	/**
	 * Resets the database index to be finished indexing the database to start anew.
	 */
	private void init() {
		columnValues = new ColumnValues[columnTypes.length];
		rowIdBuffer = new ArrayIntList[columnTypes.length];
		int index = 0;
		for(Class<?> cl : columnTypes) {
			columnValues[index] = new ColumnValues(cl, initSize);
			index++;
		}
	}
	
	
	@Override
	public void addRow(CbpsDatabaseRow row) throws CbpsException {
		
		// accumulate values in internal data structures (get the entry)
		int rId = row.getRowId();
		int index = 0;
		for(Class<?> cl : columnTypes) {
			if (cl == boolean.class) {
				columnValues[index].setRowBool(rId, row.getBool(index++));
			} else
			if (cl == int.class) {
				columnValues[index].setRowInt(rId, row.getInt(index++));
			} else
			if (cl == long.class) {
				columnValues[index].setRowLong(rId, row.getLong(index++));
			} else
			if (cl == float.class) {
				columnValues[index].setRowFloat(rId, row.getFloat(index++));
			} else
			if (cl == char.class) {
				columnValues[index].setRowChar(rId, row.getChar(index++));
			}
		}
	}

	@Override
	public void updateRow(CbpsDatabaseRow row) throws CbpsException {
		deleteRow(row.getRowId());
		addRow(row);
	}

	@Override
	public void deleteRow(int rowId) throws CbpsException {
		// invalidate entries in internal data structures (found by rowId)
		for(ColumnValues cV : columnValues) {
			cV.clearRow(rowId);
		}
	}
	
	@Override
	public int firstIndexOf(CbpsDatabaseRow row, boolean [] selCols) throws CbpsException {
		
		// get the entries for all the columns selected for this search
		int count = 0;
		int firstId = 0;
		for(int index = 0; index < selCols.length; index++) {
			rowIdBuffer[index] = null;
			if (selCols[index]) {
				if (columnTypes[index] == boolean.class) {
					rowIdBuffer[index] = columnValues[index].getIdsBool(row.getBool(index));
				} else
				if (columnTypes[index] == int.class) {
					rowIdBuffer[index] = columnValues[index].getIdsInt(row.getInt(index));
				} else
				if (columnTypes[index] == long.class) {
					rowIdBuffer[index] = columnValues[index].getIdsLong(row.getLong(index));
				} else
				if (columnTypes[index] == float.class) {
					rowIdBuffer[index] = columnValues[index].getIdsFloat(row.getFloat(index));
				} else
				if (columnTypes[index] == char.class) {
					rowIdBuffer[index] = columnValues[index].getIdsChar(row.getChar(index));
				}
				ArrayIntList iil = rowIdBuffer[index];
				// a value whose rows have all been deleted leaves an empty id list behind
				if (iil == null || iil.size() == 0) {
					return -1;
				}
				firstId = iil.firstInt();
				count++;
			}
		}
		
		if (count == 0)
			// no columns selected at all --> no results anyhow
			return -1;
		
		if (count == 1) 
			// if only one column has been selected, the first entry in the IdsInt object for this
			// one column is the row id we are looking for -- or we would have found it already
			return firstId;
		
		// if there is more than one column selected in the search, we have to look for entries
		// with all the columns' indexes containing that index.
		
		// --> find the smalles set of ids and iterate over those entries, looking for an index 
		// that is present in every single set of ids
		
		int minSize = Integer.MAX_VALUE;
		int minIndex = -1;
		for(int i = 0; i < selCols.length; i++) {
			if (rowIdBuffer[i] != null) {
				int size = rowIdBuffer[i].size();
				if (size < minSize) {
					minSize = size;
					minIndex = i;
				}
			}
		}
		
		ArrayIntList iil = rowIdBuffer[minIndex];
		
		for(int j = 0; j < minSize; j++) {
			int entry = iil.getInt(j);
			boolean allEntered = true;
			for(int offset = 0; offset < selCols.length; offset++) {
				if (offset != minIndex) {
					ArrayIntList iil2 = rowIdBuffer[offset];
					if ((iil2 != null) && (!iil2.contains(entry))) {
						allEntered = false;
						break;
					}
				}
			}
			if (allEntered)
				return entry;
		}
		
		return -1;
	}
	
	@Override
	public int [] indicesOf(CbpsDatabaseRow row, boolean [] selCols) throws CbpsException {
		throw new CbpsException("Method indicesOf() in class SimpleCbpsDatabaseIndex not implemented yet.");
	}
	
	
	@Override
	public void purgeData() {
		init();
	}

	//
	// inner class

	private class ColumnValues {
		
		// members
		
		private ArrayBooleanList valuesBool = null;
		private ArrayIntList valuesInt = null;
		private ArrayLongList valuesLong = null;
		private ArrayFloatList valuesFloat = null;
		private ArrayCharList valuesChar = null; 

		private Class<?> cl;
		
		private ArrayList<RowIds> rowIds;
		
		// constructor
		
		public ColumnValues(Class<?> cl, int initSize) {
			this.cl = cl;
			rowIds = new ArrayList<RowIds>();
			
			if (cl == boolean.class) {
				valuesBool = new ArrayBooleanList(initSize);
			} else 
			if (cl == int.class) {
				valuesInt = new ArrayIntList(initSize);
			} else
			if (cl == long.class) {
				valuesLong = new ArrayLongList(initSize);
			} else
			if (cl == float.class) {
				valuesFloat = new ArrayFloatList(initSize);
			} else
			if (cl == char.class) {
				valuesChar = new ArrayCharList(initSize);
			}
		}
		
		// public methods
		
		public ArrayIntList getIdsBool(boolean val) {
			int size = valuesBool.size();
			for(int i = 0; i < size; i++) {
				if (valuesBool.getBoolean(i) == val)
					return rowIds.get(i).getRowIds();
			}
			return null;
		}
		
		public ArrayIntList getIdsInt(int val) {
			int size = valuesInt.size();
			for(int i = 0; i < size; i++) {
				if (valuesInt.getInt(i) == val)
					return rowIds.get(i).getRowIds();
			}
			return null;
		}
		
		public ArrayIntList getIdsLong(long val) {
			int size = valuesLong.size();
			for(int i = 0; i < size; i++) {
				if (valuesLong.getLong(i) == val)
					return rowIds.get(i).getRowIds();
			}
			return null;
		}
		
		public ArrayIntList getIdsFloat(float val) {
			int size = valuesFloat.size();
			for(int i = 0; i < size; i++) {
				if (valuesFloat.getFloat(i) == val)
					return rowIds.get(i).getRowIds();
			}
			return null;
		}
		
		public ArrayIntList getIdsChar(char val) {
			int size = valuesChar.size();
			for(int i = 0; i < size; i++) {
				if (valuesChar.getChar(i) == val)
					return rowIds.get(i).getRowIds();
			}
			return null;
		}
		
		public void clearRow(int rowId) {
			for(RowIds rId : rowIds) {
				rId.clearRow(rowId);
			}
		}
		
		public void setRowBool(int rowId, boolean val) throws CbpsException {
			if (cl != boolean.class)
				throw new CbpsException("invalid column type in DB index");
			
			int size = valuesBool.size();
			for(int i = 0; i < size; i++) {
				if (valuesBool.getBoolean(i) == val) {
					rowIds.get(i).setRow(rowId);
					return;
				}
			}

			// if we are here, there is no such value in the index yet
			valuesBool.add(val);
			RowIds aRowIds = new RowIds();
			aRowIds.setRow(rowId);
			rowIds.add(aRowIds);
		}

		public void setRowInt(int rowId, int val) throws CbpsException {
			if (cl != int.class)
				throw new CbpsException("invalid column type in DB index");

			int size = valuesInt.size();
			for(int i = 0; i < size; i++) {
				if (valuesInt.getInt(i) == val) {
					rowIds.get(i).setRow(rowId);
					return;
				}
			}
			
			// if we are here, there is no such value in the index yet
			valuesInt.add(val);
			RowIds aRowIds = new RowIds();
			aRowIds.setRow(rowId);
			rowIds.add(aRowIds);
		}
		
		public void setRowLong(int rowId, long val) throws CbpsException {
			if (cl != long.class)
				throw new CbpsException("invalid column type in DB index");

			int size = valuesLong.size();
			for(int i = 0; i < size; i++) {
				if (valuesLong.getLong(i) == val) {
					rowIds.get(i).setRow(rowId);
					return;
				}
			}

			// if we are here, there is no such value in the index yet
			valuesLong.add(val);
			RowIds aRowIds = new RowIds();
			aRowIds.setRow(rowId);
			rowIds.add(aRowIds);
		}
		
		public void setRowFloat(int rowId, float val) throws CbpsException {
			if (cl != float.class)
				throw new CbpsException("invalid column type in DB index");

			int size = valuesFloat.size();
			for(int i = 0; i < size; i++) {
				if (valuesFloat.getFloat(i) == val) {
					rowIds.get(i).setRow(rowId);
					return;
				}
			}
			
			// if we are here, there is no such value in the index yet
			valuesFloat.add(val);
			RowIds aRowIds = new RowIds();
			aRowIds.setRow(rowId);
			rowIds.add(aRowIds);
		}
		
		public void setRowChar(int rowId, char val) throws CbpsException {
			if (cl != char.class)
				throw new CbpsException("invalid column type in DB index");

			int size = valuesChar.size();
			for(int i = 0; i < size; i++) {
				if (valuesChar.getChar(i) == val) {
					rowIds.get(i).setRow(rowId);
					return;
				}
			}
			
			// if we are here, there is no such value in the index yet
			valuesChar.add(val);
			RowIds aRowIds = new RowIds();
			aRowIds.setRow(rowId);
			rowIds.add(aRowIds);
		}
		
		
	}
	
	private class RowIds {
		
		// members
		
		private ArrayIntList rowIds;
		
		// constructor
		
		public RowIds() {
			rowIds = new ArrayIntList();
		}
		
		// public methods
		
		public void setRow(int rowId) {
			int size = rowIds.size();
			for(int i = 0; i < size; i++) {
				if (rowIds.getInt(i) == rowId)
					return;
			}
			rowIds.add(rowId);
		}
		
		public void clearRow(int rowId) {
			int size = rowIds.size();
			for(int i = 0; i < size; i++) {
				if (rowIds.getInt(i) == rowId) {
					rowIds.removeIntAt(i);
					return;
				}
			}
		}
		
		public ArrayIntList getRowIds() {
			return rowIds;
		}
	}
	
}
