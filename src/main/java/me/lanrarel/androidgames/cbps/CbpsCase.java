package me.lanrarel.androidgames.cbps;

import me.lanrarel.androidgames.cbps.db.CbpsDatabaseRow;

/**
 * CbpsCase is essentially a wrapper for storing one class of objects into
 * CbpSystem managed memory
 * 
 */
public class CbpsCase extends CbpsDatabaseRow {
	
	public CbpsCase() throws CbpsException
	{
		super();
	}
	
	public CbpsCase(Class<?>[] colTypes) throws CbpsException
	{
		super(colTypes);
	}
	
	
}
