package me.lanrarel.androidgames.cbps.ilm;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.awt.event.ActionListener;
import java.util.HashMap;

import me.lanrarel.androidgames.cbps.CbpSystem;
import me.lanrarel.androidgames.cbps.CbpsAction;
import me.lanrarel.androidgames.cbps.CbpsActionType;
import me.lanrarel.androidgames.cbps.CbpsCase;
import me.lanrarel.androidgames.cbps.CbpsException;

public class CbpsIlm {
	/**
	 * Shared by every instance and set from outside this class. getActions polls it and clears it
	 * after each decision, so one choice from the user releases exactly one waiting call.
	 */
	protected static volatile boolean actionReady; // set once the user has chosen an action

	private CbpSystem cbps;
	private Class<?>[] featureTypes;
	private IlmFrame ilmFrame;
	private HashMap<Integer, IlmStringFormatter> featureFormatters;
	private final boolean twoActions;
	private CbpsAction[] actions;

	/**
	 * Construct a new CbpsIlm.
	 *
	 * @param cbps                  a {@link CbpSystem} object to be used
	 * @param featureTypes          the types of the features that constitute a
	 *                              problem case
	 * @param featureLabels         textual descriptions of the features, due to
	 *                              their definition in {@link CbpsCase}, this
	 *                              string array has to be ordered ascending by
	 *                              feature id
	 * @param twoActionsPerScenario if you want to specify two action for every
	 *                              problem (e.g. movement direction of a player and
	 *                              an action) set this to true
	 * @param title                 jframe title
	 * @throws CbpsException        if not running on desktop or if featureTypes
	 *                              and featureLabels differ in length
	 */

	public CbpsIlm(
			CbpSystem cbps,
			Class<?>[] featureTypes,
			String[] featureLabels,
			boolean twoActionsPerScenario,
			String title) throws CbpsException {
		// Checked first, so nothing is built when not running on desktop.
		if (Gdx.app.getType() != Application.ApplicationType.Desktop)
			throw new CbpsException("ILM must be started on Desktop (not an Android device)");

		if (featureTypes.length != featureLabels.length)
			throw new CbpsException("featureTypes and featureNames must be of equal length");
		if (cbps == null)
			throw new IllegalArgumentException("cbps must not be null");

		this.featureTypes = featureTypes;
		this.cbps = cbps;

		this.twoActions = twoActionsPerScenario;
		// The size of this array fixes the length of every array that getActions returns.
		if (twoActionsPerScenario)
			this.actions = new CbpsAction[2];
		else
			this.actions = new CbpsAction[1];

		this.ilmFrame = new IlmFrame(cbps, featureTypes, featureLabels, twoActionsPerScenario, title);
		this.ilmFrame.setCaseCount(this.cbps.getCaseCount());

		this.featureFormatters = new HashMap<Integer, IlmStringFormatter>();
	}

	/**
	 * Module will be restored to the same state as it was just after constructed
	 *
	 */
	public void resetGui() {
		this.ilmFrame.resetGui();
		this.ilmFrame.setCaseCount(this.cbps.getCaseCount());
	}

	/**
	 * Set the actions that can be chosen from. A null types array is ignored.
	 *
	 * @param types an array of CbpsActionType values containing the values that
	 *              will displayed to the user.
	 */
	public void setActions(CbpsActionType[] types) {
		if (types == null)
			return;

		this.ilmFrame.setActions(types);
	}

	/**
	 * Set the actions that can be chosen from for the second action. A null types
	 * array is ignored.
	 *
	 * @param types an array of CbpsActionType values containing the values that
	 *              will displayed to the user.
	 */
	public void setActions2(CbpsActionType[] types) {
		if (types == null)
			return;

		this.ilmFrame.setActions2(types);
	}

	/**
	 * This can be used to scroll down the action-comboBox so that separator
	 * appears at topmost position.
	 * 
	 * @param sepLine whichone of the given actions will be on top of the list
	 */
	public void addActionSeparator(int sepLine) {
		this.ilmFrame.addActionSeparator(sepLine);
	}

	/**
	 * This can be used to scroll down the action-comboBox2 so that separator
	 * appears at topmost position.
	 * 
	 * @param sepLine whichone of the given actions will be on top of the list
	 */
	public void addActionSeparator2(int sepLine) {
		this.ilmFrame.addActionSeparator2(sepLine);
	}

	/**
	 * Reset button will be displayed in ILM GUI if this method is called
	 * 
	 * @param l to be called if user presses this button
	 */
	public void setGameResetBtnListener(ActionListener l) {
		if (l == null)
			return;

		this.ilmFrame.setGameResetBtnListener(l);
	}

	/**
	 * Shows the case and returns one action per slot: two if the module was built with two
	 * actions, otherwise one. A retained case returns its stored plans without waiting unless the
	 * frame is set to always ask. Otherwise the calling thread blocks until actionReady is set.
	 */
	public CbpsAction[] getActions(CbpsCase cc) throws CbpsException {
		updateGui(cc);

		CbpsAction[] ret = new CbpsAction[this.actions.length];
		CbpsCase retainedCase = this.cbps.retrieveCase(cc, false);

		if (retainedCase != null) {
			// case already retained, propose the values for displaying it to the user
			int plan = retainedCase.getPlan();
			int plan2 = retainedCase.getPlan2();
			this.ilmFrame.setSelectedActionType(CbpsAction.getTypeById(plan));
			if (this.twoActions)
				this.ilmFrame.setSelectedActionType2(CbpsAction.getTypeById(plan2));

			if (!this.ilmFrame.alwaysAsk()) {
				this.ilmFrame.setStatus(IlmFrame.IlmStatus.EXEC);
				ret[0] = CbpsAction.getTypeById(plan).getAction();

				if (this.twoActions)
					ret[1] = CbpsAction.getTypeById(plan2).getAction();

				return ret;
			} else {
				this.ilmFrame.setStatus(IlmFrame.IlmStatus.CASE_FOUND);
			}
		} else {
			this.ilmFrame.setStatus(IlmFrame.IlmStatus.NO_CASE_FOUND);
			// With no retained case, the selection is preset to the type with id 0 as a proposal.
			this.ilmFrame.setSelectedActionType(CbpsAction.getTypeById(0));

			if (this.twoActions)
				this.ilmFrame.setSelectedActionType2(CbpsAction.getTypeById(0));
		}

		// wait for user to make a decision
		while (!CbpsIlm.actionReady) {
			try {
				Thread.sleep(100); // poll every 100 ms
			} catch (InterruptedException e) {
				// Re-sets the interrupt flag before throwing, so callers further up still see the
				// interruption.
				Thread.currentThread().interrupt();
				throw new CbpsException("interrupted while waiting for the user's action");
			}
		}

		this.ilmFrame.setStatus(IlmFrame.IlmStatus.EXEC);
		// Cleared before the selection is read, so the next call waits for a fresh decision
		// instead of reusing this one.
		CbpsIlm.actionReady = false; // reset for next time
		CbpsActionType ilmType = this.ilmFrame.getSelectedAction();
		CbpsAction realAction = ilmType.getAction();
		CbpsActionType ilmType2 = null;

		CbpsAction realAction2 = null;
		if (this.twoActions) {
			ilmType2 = this.ilmFrame.getSelectedAction2();
			realAction2 = ilmType2.getAction();
		}

		// Stored plans are enum ordinals of the chosen types. A retained row is written only when
		// the user's choice differs from its stored plan, so confirming the proposal causes no
		// update.
		if (retainedCase != null) {
			// if retainedCase changed, update row in db
			if (ilmType != CbpsAction.getTypeById(retainedCase.getPlan()))
				this.cbps.updateRowPlan(retainedCase.getRowId(), ilmType.ordinal());

			if (this.twoActions) {
				if (ilmType2 != CbpsAction.getTypeById(retainedCase.getPlan2()))
					this.cbps.updateRowPlan2(retainedCase.getRowId(), ilmType2.ordinal());
			}
		} else {
			// Only a case not yet retained is stored, with the chosen ordinals as its plans.
			cc.setPlan(ilmType.ordinal());

			if (this.twoActions)
				cc.setPlan2(ilmType2.ordinal());

			// just created, new row is not yet in db
			this.cbps.retainCase(cc);
			// The count is refreshed only here, because only a newly retained case changes it.
			this.ilmFrame.setCaseCount(this.cbps.getCaseCount());
		}

		ret[0] = realAction;
		if (this.twoActions)
			ret[1] = realAction2;

		return ret;
	}

	/**
	 * This is a convenient method to {@code getActions(CbpsCase)} if there is only
	 * one action per scenario
	 *
	 * @param cc the problem case
	 * @return the first action chosen for the case
	 * @throws CbpsException
	 */
	public CbpsAction getAction(CbpsCase cc) throws CbpsException {
		// With two actions per scenario, the second action is dropped.
		return this.getActions(cc)[0];
	}

	/**
	 * It might be useful to represent the value for a feature dff from a custom
	 * {@link IlmStringFormatter}.
	 *
	 * @param formatter dff's formatter object
	 * @param dffId     id that corresponds to a featureId in {@link CbpsCase}
	 * @throws IllegalArgumentException  when formatter is null
	 * @throws IndexOutOfBoundsException if dffId is less than zero or not less
	 *                                   than the feature count
	 */
	public void registerStringFormatter(IlmStringFormatter formatter, int dffId) {
		if (formatter == null)
			throw new IllegalArgumentException("formatter object must not be null");

		// Ids are checked against the constructor's featureTypes. Registering again for the same
		// id replaces the earlier formatter.
		if (dffId < 0 || dffId >= featureTypes.length)
			throw new IndexOutOfBoundsException("featureId out of bounds");

		this.featureFormatters.put(dffId, formatter);
	}

	private void updateGui(CbpsCase cc) throws CbpsException {
		// Columns are read from the case itself, and index i is used both as the feature id for
		// the frame and as the formatter key.
		Class<?>[] types = cc.columnTypes();

		for (int i = 0; i < types.length; i++) {
			Class<?> c = types[i];
			if (c == boolean.class) {
				// Boolean features go to the frame directly and are never passed through a
				// formatter.
				this.ilmFrame.setFeatureValue(i, cc.getBool(i));
			} else {
				String strVal = null;
				if (c == int.class) {
					strVal = String.valueOf(cc.getInt(i));
				} else if (c == long.class) {
					strVal = String.valueOf(cc.getLong(i));
				} else if (c == float.class) {
					strVal = String.valueOf(cc.getFloat(i));
				} else if (c == char.class) {
					strVal = String.valueOf(cc.getChar(i));
				}

				// A formatter receives the String.valueOf form, e.g. 42 arrives as "42".
				if (this.featureFormatters.containsKey(i)) {
					strVal = this.featureFormatters.get(i).format(strVal);
				}

				this.ilmFrame.setFeatureValue(i, strVal);
			}
		}
	}
}
