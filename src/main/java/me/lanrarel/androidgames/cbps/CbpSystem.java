package me.lanrarel.androidgames.cbps;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import me.lanrarel.androidgames.cbps.db.CbpsDatabase;
import me.lanrarel.androidgames.cbps.db.CbpsDatabaseRow;
import me.lanrarel.androidgames.cbps.ilm.CbpsIlm;

/**
 * CbpSystem is the main interface for all actions.
 * 
 */
public abstract class CbpSystem {
	private boolean fetchIntoNewObjects;
	private final int[] heuristics;
	private final int maxHeuristic;
	private final boolean[] fetchMask;
	private CbpsDatabase caseDB;
	private CbpsCase tmpCase;
	private CbpsIlm ilm;

	/**
	 * Construct a new {@link CbpSystem} object with the supplied column types,
	 * one heuristic per column and the capacity of the case database.
	 * 
	 * @param columnTypes
	 * @param heuristics
	 * @param caseDB_capacity
	 * @throws CbpsException
	 */
	public CbpSystem(final Class<?>[] columnTypes, final int[] heuristics,
			final int caseDB_capacity) throws CbpsException {
		if (columnTypes.length != heuristics.length)
			throw new CbpsException(
					"types and heuristics must be of equal length");

		this.heuristics = heuristics;
		this.maxHeuristic = determineMaxHeuristic(heuristics);
		this.fetchMask = new boolean[heuristics.length];
		this.fetchIntoNewObjects = false;

		// initialize objects for reuse during varying fetch() calls
		CbpsCase.setDefaultColumnTypes(columnTypes);
		caseDB = new CbpsDatabase(columnTypes, caseDB_capacity);
		tmpCase = new CbpsCase();
		
		ilm = null;
	}
	
	public CbpsIlm ilm(String[] ilmArgs, boolean connectToSystem, String title) throws CbpsException {
		if(Gdx.app.getType() != Application.ApplicationType.Desktop)
			throw new CbpsException("ILM must be started on Desktop (not an Android device)");
		if(ilm == null)
			ilm = new CbpsIlm(this, caseDB.getColumnTypes(), ilmArgs, connectToSystem, title);
		return ilm;
	}

	/**
	 * retrieve a stored case
	 * 
	 * @param case_desc
	 *            a description of the case to find
	 * @param accept_fuzzy
	 *            allow the search to continue within a reduced database
	 * @return a case matching the requested description, null if none
	 * @throws CbpsException
	 */
	public CbpsCase retrieveCase(final CbpsDatabaseRow case_desc,
			boolean accept_fuzzy) throws CbpsException {
		if (caseDB.validRowCount() == 0)
			return null; // all retrieval calls will probably fail, so skip

		CbpsCase ans = tmpCase;
		if (fetchIntoNewObjects)
			ans = new CbpsCase();

		initFetchMask();

		CbpsDatabaseRow dbRow = caseDB.searchFirst(case_desc, fetchMask);
		int tmpHeuristic = maxHeuristic;
		while (dbRow == null && accept_fuzzy && tmpHeuristic > 0) {
			tmpHeuristic--;
			for (int i = 0; i < heuristics.length; i++)
				if (heuristics[i] <= tmpHeuristic)
					fetchMask[i] = true;
				else
					fetchMask[i] = false;

			dbRow = caseDB.searchFirst(case_desc, fetchMask);
		}

		if (dbRow != null) {
			ans.copy(dbRow);
			return ans;
		}
		return null;
	}

	/**
	 * Store a case
	 * 
	 * @param case_desc
	 *            the case to store
	 * @throws CbpsException
	 */
	public void retainCase(final CbpsDatabaseRow case_desc) throws CbpsException {
		caseDB.addRow(case_desc);
	}

	/**
	 * @param rowIdx
	 * @param plan
	 * @throws CbpsException
	 */
	public void updateRowPlan(int rowIdx, int plan) throws CbpsException {
		caseDB.updateRowPlan(rowIdx, plan);
	}

	/**
	 * @param rowIdx
	 * @param plan2
	 * @throws CbpsException
	 */
	public void updateRowPlan2(int rowIdx, int plan2) throws CbpsException {
		caseDB.updateRowPlan2(rowIdx, plan2);
	}
	
	public void updateRowPlans(int rowIdx, int plan, int plan2) throws CbpsException {
		caseDB.updateRowPlans(rowIdx, plan, plan2);
	}

	/**
	 * get the number of cases present in the database
	 * 
	 * @return number of cases
	 */
	public int getCaseCount() {
		return caseDB.validRowCount();
	}

	/**
	 * enable / disable recycling of fetched objects
	 * 
	 * @param fetch_into_new_objects
	 *            if true, each fetch() call returns a new object that can be
	 *            used outside CbpSystem, if false (default), the same object is
	 *            returned each time
	 */
	public void fetchIntoNewObjects(boolean fetch_into_new_objects) {
		this.fetchIntoNewObjects = fetch_into_new_objects;
		CbpsDatabase.fetchIntoFreshRowObjects = fetch_into_new_objects;
	}
	
	public void reset() {
		caseDB.purgeData();
	}

	/**
	 * attempt to save the database
	 * 
	 * @param dbFile
	 *            link to the file to receive the data
	 * @throws CbpsException
	 */
	public void saveToAssets(FileHandle dbFile) throws CbpsException {
		caseDB.saveDataToFile(dbFile);
	}

	/**
	 * attempt to load data into the database
	 * 
	 * @param dbFile
	 *            link to a file containing the data
	 * @throws CbpsException
	 */
	public void loadFromAssets(FileHandle dbFile) throws CbpsException {
		caseDB.loadDataFromFile(dbFile);
	}

	/**
	 * just finds out the maximum heuristic
	 * 
	 * @param heuristics
	 * @return the largest value in heuristics
	 */
	private int determineMaxHeuristic(int[] heuristics) {
		int max = Integer.MIN_VALUE;
		for (int heur : heuristics) {
			if (heur > max) {
				max = heur;
			}
		}
		return max;
	}

	/**
	 * init the mask of columns to fetch
	 */
	private void initFetchMask() {
		for (int i = 0; i < fetchMask.length; i++)
			this.fetchMask[i] = true;
	}

}
