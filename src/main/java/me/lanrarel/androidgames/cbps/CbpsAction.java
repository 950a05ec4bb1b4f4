package me.lanrarel.androidgames.cbps;

import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

/**
 * Basic action object that extending objects can derive to create actions to be
 * executed by the reasoning system.
 * 
 */
public abstract class CbpsAction {
	private static HashMap<Class<? extends CbpsAction>, CbpsAction> instances = new HashMap<Class<? extends CbpsAction>, CbpsAction>();
	private static HashMap<Integer, CbpsActionType> actionTypeMap = new HashMap<Integer, CbpsActionType>();
	private static Vector<CbpsActionType> actionTypes = new Vector<CbpsActionType>();
	private static Random rand = new Random();


	/**
	 * generic method to retrieve action instances
	 * 
	 * @param clazz
	 *            must extend {@link CbpsAction}, typical construct call:
	 *            <code>inst = CbpsAction.getInstance(ActionA.class)</code>
	 * @return an instance of the requested class, new or reused
	 * @throws CbpsException
	 *             if no instance can be created
	 */
	public static CbpsAction getInstance(Class<? extends CbpsAction> clazz) throws CbpsException {
		if (instances.containsKey(clazz))
			return instances.get(clazz);
		try {
			CbpsAction action;
			action = clazz.newInstance();
			instances.put(clazz, action);
			return action;
		} catch (Exception e) {
			throw new CbpsException(e);
		}
	}
	
	/**
	 * Method for registering action type objects
	 * 
	 * @param id
	 *            id of the action type
	 * @param typeObject
	 *            the action type object
	 */
	public static void registerActionType(int id, CbpsActionType typeObject) {
		actionTypeMap.put(id, typeObject);
		actionTypes.add(typeObject);
	}

	/**
	 * Method to retrieve action type objects by their id
	 * 
	 * @param typeId
	 *            - id of action type object
	 * @return CbpsActionType - object for specific id, else exception
	 */
	public static CbpsActionType getTypeById(int typeId) {
		if (!actionTypeMap.containsKey(typeId))
			throw new IndexOutOfBoundsException(
					"no action type registered with id " + typeId);
		else
			return actionTypeMap.get(typeId);
	}
	
	/**
	 * return a random action type
	 * @return a random action type out of those registered
	 */
	public static CbpsActionType getRandomType() {
		if(actionTypes.isEmpty())
			return null;
		final int idx = rand.nextInt(actionTypes.size());
		return actionTypes.get(idx);
	}


}
