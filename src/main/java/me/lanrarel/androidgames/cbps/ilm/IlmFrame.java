/*
 * Runs a fixed-size Swing window for interactive case-base training with three stacked panels: a
 * status and action-selection area with one or two combo boxes, a read-only feature vector, and a
 * button row. Outside code feeds it action lists, feature values, status and case counts. Most of
 * those setters queue their Swing work with SwingUtilities.invokeLater, so calls from a non-GUI
 * thread reach the components on the event thread in call order. The user picks actions;
 * checkSelectedActions enables Set Action only when every required selector holds a real action
 * and the status is not EXEC. Set Action raises CbpsIlm.actionReady and marks the case base
 * unsaved; Save CB writes it through cbps.saveToAssets, and Exit offers to save unsaved work
 * before calling Gdx.app.exit.
 */
package me.lanrarel.androidgames.cbps.ilm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import me.lanrarel.androidgames.cbps.CbpSystem;
import me.lanrarel.androidgames.cbps.CbpsAction;
import me.lanrarel.androidgames.cbps.CbpsActionType;
import me.lanrarel.androidgames.cbps.CbpsException;

/**
 * The frame handles its own combo boxes and buttons in actionPerformed; Reset Game is the
 * exception and only reacts through a listener added with setGameResetBtnListener.
 */
@SuppressWarnings("serial")
public class IlmFrame extends JFrame implements ActionListener {
	
	private static final String WIN_TITLE = "CBPS Interactive Learning";

	private static final int WINDOW_WIDTH = 600;
	/**
	 * Base height only; the constructor adds 20 plus 30 per feature, and SECOND_ACTION_HEIGHT when
	 * there are two selectors.
	 */
	private static final int MIN_WINDOW_HEIGHT = 290;
	
	/**
	 * Vertical pitch of one feature row; row i sits 30*i pixels below row 0 in the feature panel.
	 */
	private static final int FEATURE_PIXEL_HEIGHT = 30;
	/**
	 * Added both to the window height and to the status panel height, so the extra selector does
	 * not push the panels below it out of the window.
	 */
	private static final int SECOND_ACTION_HEIGHT = 40;
	
	/**
	 * Target for both the Save CB button and the save offered on exit.
	 */
	private final String savePath;
	/**
	 * Base title; a trailing "*" is appended while the case base has unsaved changes and removed
	 * after a successful save.
	 */
	private final String winTitle;
	
	private CbpSystem cbps;
	
	/**
	 * Parallel to featureValues: boolean.class entries get a JCheckBox, every other type a JLabel,
	 * and both setFeatureValue overloads check this before casting.
	 */
	private final Class<?>[] featureTypes;
	private final boolean twoActions;
	private final JComponent[] featureValues;
	
	/**
	 * Starts true; setAction and a confirmed reset clear it, a successful save sets it, and exit()
	 * asks before quitting while it is false.
	 */
	private boolean caseBaseSaved;
	/**
	 * Mirror of the count shown in caseCountLbl; reset() does nothing at 0, and setCaseCount skips
	 * updates that would not change it.
	 */
	private int caseCount;
	
	private SpringLayout slPane;
	private JPanel contentPane;
	private JPanel statusActionPanel;
	private JPanel gameStatePanel;
	private JPanel buttonPanel;
	private TitledBorder statusBorder;
	private JTextField statusLabel;
	private JButton acceptButton;
	private JButton resetButton;
	private JButton saveButton;
	private JButton exitButton;
	private JButton resetGameButton;
	private JComboBox actionSelector;
	private JComboBox actionSelector2;
	private JLabel caseCountLbl;
	private JCheckBox alwaysAskAction;
	
	/**
	 * Written on the caller's thread in setStatus and read inside queued runnables, where EXEC
	 * keeps the Set Action button disabled.
	 */
	private IlmStatus status;
	
	/**
	 * Rejects mismatched or empty feature arrays before building anything, then builds the GUI and
	 * shows the window immediately.
	 */
	public IlmFrame(CbpSystem cbps, Class<?>[] featureTypes, String[] featureNames, boolean twoActions, String savePath) throws CbpsException {
		if(featureTypes.length != featureNames.length)
			throw new CbpsException("featureTypes.length and featureNames.length must be of equal size");
		if(featureTypes.length == 0)
			throw new CbpsException("featureTypes.length must be > 0");
		
		this.savePath = savePath;
		// Backslashes are used only in the displayed title; savePath itself keeps its forward
		// slashes for saving.
		this.winTitle = WIN_TITLE + " [" + savePath.replace('/', '\\') + "]";
		
		this.cbps = cbps;
		this.featureTypes = featureTypes;
		this.twoActions = twoActions;
		this.featureValues = new JComponent[featureTypes.length];
		caseBaseSaved = true;
		caseCount = 0;
		
		// initialize window
		setTitle(winTitle);
		setResizable(false);
		
		// Example: 3 features and two actions give 290 + 20 + 90 + 40 = 440 pixels; the literal 30
		// matches FEATURE_PIXEL_HEIGHT.
		int height = MIN_WINDOW_HEIGHT + 20 + 30*featureTypes.length;
		if(twoActions)
			height += SECOND_ACTION_HEIGHT;
		
		setSize(WINDOW_WIDTH, height);
		// The window close button has no effect here, so quitting goes through the Exit button and
		// its unsaved-changes check.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		// Must run before setContentPane, because contentPane is created inside initContentPane.
		initContentPane(featureTypes, featureNames);
		
		setContentPane(contentPane);
		setLocationRelativeTo(null);
		setVisible(true);
		
		setStatus(IlmStatus.INIT);
	}
	
	/**
	 * The order matters: the feature panel is anchored to the bottom of statusActionPanel, and
	 * every panel constrains itself in slPane, which must exist first.
	 */
	private void initContentPane(Class<?>[] featureTypes, String[] featureNames) {
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		slPane = new SpringLayout();
		contentPane.setLayout(slPane);
		
		statusActionPanel = createStatusActionPanel();
		contentPane.add(statusActionPanel);
		
		gameStatePanel = createGameStatePanel(featureTypes, featureNames);
		contentPane.add(gameStatePanel);
		
		buttonPanel = createButtonPanel();
		contentPane.add(buttonPanel);
	}
	
	private JPanel createStatusActionPanel() {
		// create panel
		JPanel panel = new JPanel();
		panel.setBorder(statusBorder = new TitledBorder(null, "Status and Next Action", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		slPane.putConstraint(SpringLayout.WEST, panel, 10, SpringLayout.WEST, contentPane);
		slPane.putConstraint(SpringLayout.EAST, panel, -10, SpringLayout.EAST, contentPane);
		slPane.putConstraint(SpringLayout.NORTH, panel, 10, SpringLayout.NORTH, contentPane);
		
		// The panel's bottom edge is measured from the top of the content pane: 145 pixels, or 185
		// with a second selector.
		int height = 145;
		if(twoActions)
			height += SECOND_ACTION_HEIGHT;
		
		slPane.putConstraint(SpringLayout.SOUTH, panel, height, SpringLayout.NORTH, contentPane);

		SpringLayout sl = new SpringLayout();
		panel.setLayout(sl);
		
		// status bar
		statusLabel = new JTextField(IlmStatus.INIT.txt);
		sl.putConstraint(SpringLayout.NORTH, statusLabel, 10, SpringLayout.NORTH, panel);
		sl.putConstraint(SpringLayout.WEST, statusLabel, 10, SpringLayout.WEST, panel);
		sl.putConstraint(SpringLayout.EAST, statusLabel, -10, SpringLayout.EAST, panel);
		
		statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		statusLabel.setBackground(Color.WHITE);
		statusLabel.setEditable(false);
		
		panel.add(statusLabel);
		
		// "Choose next action" field
		JLabel selectorLabel = new JLabel("Choose next Action:");
		selectorLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		sl.putConstraint(SpringLayout.NORTH, selectorLabel, 17, SpringLayout.SOUTH, statusLabel);
		sl.putConstraint(SpringLayout.WEST, selectorLabel, 11, SpringLayout.WEST, panel);
		sl.putConstraint(SpringLayout.EAST, selectorLabel, 150, SpringLayout.WEST, panel);
		
		panel.add(selectorLabel);
		
		// action selector
		actionSelector = new JComboBox();
		actionSelector.setMaximumRowCount(20);
		sl.putConstraint(SpringLayout.NORTH, actionSelector, 13, SpringLayout.SOUTH, statusLabel);
		sl.putConstraint(SpringLayout.WEST, actionSelector, 15, SpringLayout.EAST, selectorLabel);
		sl.putConstraint(SpringLayout.EAST, actionSelector, -10, SpringLayout.EAST, panel);
		
		panel.add(actionSelector);
		// Every selection change re-evaluates whether Set Action may be enabled.
		actionSelector.addActionListener(this);
		
		// Runs before the case-count and checkbox constraints, which refer to actionSelector2 when
		// two actions are used.
		if(twoActions)
			add2ndAction(panel, sl);
		
		// case count label
		caseCountLbl = new JLabel("Cases in CB: 0");
		caseCountLbl.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The count label and the checkbox go below whichever selector is lowest.
		if(!twoActions)
			sl.putConstraint(SpringLayout.NORTH, caseCountLbl, 13, SpringLayout.SOUTH, actionSelector);
		else
			sl.putConstraint(SpringLayout.NORTH, caseCountLbl, 13, SpringLayout.SOUTH, actionSelector2);
		sl.putConstraint(SpringLayout.WEST, caseCountLbl, 10, SpringLayout.WEST, panel);
		sl.putConstraint(SpringLayout.EAST, caseCountLbl, 200, SpringLayout.WEST, panel);
		
		panel.add(caseCountLbl);
		
		// "change action selection" field
		alwaysAskAction = new JCheckBox("Always ask for the next Action to perform");
		alwaysAskAction.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Selected by default; callers read it through alwaysAsk().
		alwaysAskAction.setSelected(true);
		if(!twoActions)
			sl.putConstraint(SpringLayout.NORTH, alwaysAskAction, 9, SpringLayout.SOUTH, actionSelector);
		else
			sl.putConstraint(SpringLayout.NORTH, alwaysAskAction, 9, SpringLayout.SOUTH, actionSelector2);
		// The checkbox is pinned to a 243-pixel strip ending 10 pixels from the right edge, so it
		// shares a row with the count label.
		sl.putConstraint(SpringLayout.WEST, alwaysAskAction, -253, SpringLayout.EAST, panel);
		sl.putConstraint(SpringLayout.EAST, alwaysAskAction, -10, SpringLayout.EAST, panel);
		
		panel.add(alwaysAskAction);
		
		return panel;
	}
	
	/**
	 * Places the second label and combo box one row below actionSelector and stores the combo box
	 * in actionSelector2.
	 */
	private void add2ndAction(JPanel parent, SpringLayout sl) {
		// "Choose 2nd action" field
		JLabel selectorLabel = new JLabel("Choose 2nd Action:");
		selectorLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		sl.putConstraint(SpringLayout.NORTH, selectorLabel, 17, SpringLayout.SOUTH, actionSelector);
		sl.putConstraint(SpringLayout.WEST, selectorLabel, 11, SpringLayout.WEST, parent);
		sl.putConstraint(SpringLayout.EAST, selectorLabel, 150, SpringLayout.WEST, parent);
		
		parent.add(selectorLabel);
		
		// action selector
		actionSelector2 = new JComboBox();
		actionSelector2.setMaximumRowCount(20);
		sl.putConstraint(SpringLayout.NORTH, actionSelector2, 13, SpringLayout.SOUTH, actionSelector);
		sl.putConstraint(SpringLayout.WEST, actionSelector2, 15, SpringLayout.EAST, selectorLabel);
		sl.putConstraint(SpringLayout.EAST, actionSelector2, -10, SpringLayout.EAST, parent);
		
		parent.add(actionSelector2);
		actionSelector2.addActionListener(this);
	}
	
	private JPanel createGameStatePanel(Class<?>[] featureTypes, String[] featureNames) {
		int size = featureTypes.length;
		// Example: 4 features give 30*4 + 55 = 175 pixels below the status panel.
		int height = FEATURE_PIXEL_HEIGHT*size + 55;
		
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(null, "Game State Feature Vector", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		slPane.putConstraint(SpringLayout.WEST, panel, 10, SpringLayout.WEST, contentPane);
		slPane.putConstraint(SpringLayout.EAST, panel, -10, SpringLayout.EAST, contentPane);
		slPane.putConstraint(SpringLayout.NORTH, panel, 10, SpringLayout.SOUTH, statusActionPanel);
		slPane.putConstraint(SpringLayout.SOUTH, panel, height, SpringLayout.SOUTH, statusActionPanel);
		
		SpringLayout sl = new SpringLayout();
		panel.setLayout(sl);
		
		for(int i = 0; i < size; i++) {
			Class<?> fType = featureTypes[i];
			// Pads the name with three spaces and then dots up to 390 characters; the label is
			// only 400 pixels wide, so the dots form a leader that is cut off before the value
			// column.
			String featureName = featureNames[i] + "   ";
			for(int j = featureName.length(); j < 390; j++)
				featureName += '.';
			
			// name
			JLabel name = new JLabel(featureName);
			name.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Labels sit 14 pixels into each row and checkboxes 10, which lines the two up
			// vertically.
			sl.putConstraint(SpringLayout.NORTH, name, FEATURE_PIXEL_HEIGHT*i + 14, SpringLayout.NORTH, panel);
			sl.putConstraint(SpringLayout.WEST, name, 10, SpringLayout.WEST, panel);
			sl.putConstraint(SpringLayout.EAST, name, 410, SpringLayout.WEST, panel);
			
			panel.add(name);
			
			if(fType == boolean.class) { // checkbox for boolean features
				JCheckBox key = new JCheckBox();
				// Disabled because the checkbox only shows a value; it changes only through
				// setFeatureValue(int, boolean).
				key.setEnabled(false);
				sl.putConstraint(SpringLayout.NORTH, key, FEATURE_PIXEL_HEIGHT*i + 10, SpringLayout.NORTH, panel);
				sl.putConstraint(SpringLayout.WEST, key, 417, SpringLayout.WEST, panel);
				
				panel.add(key);
				featureValues[i] = key;
			}
			else { // value field
				// Non-boolean values are shown as italic text filled by setFeatureValue(int,
				// String).
				JLabel value = new JLabel();
				value.setFont(new Font("Dialog", Font.ITALIC, 12));
				sl.putConstraint(SpringLayout.NORTH, value, FEATURE_PIXEL_HEIGHT*i + 14, SpringLayout.NORTH, panel);
				sl.putConstraint(SpringLayout.WEST, value, 420, SpringLayout.WEST, panel);
				sl.putConstraint(SpringLayout.EAST, value, -10, SpringLayout.EAST, panel);
				
				panel.add(value);
				featureValues[i] = value;
			}	
		}
		
		return panel;
	}
	
	private JPanel createButtonPanel() {
		JPanel panel = new JPanel();
		panel.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		slPane.putConstraint(SpringLayout.WEST, panel, 10, SpringLayout.WEST, contentPane);
		slPane.putConstraint(SpringLayout.EAST, panel, -10, SpringLayout.EAST, contentPane);
		slPane.putConstraint(SpringLayout.SOUTH, panel, -10, SpringLayout.SOUTH, contentPane);
		// The button row is a fixed 40-pixel strip, 10 pixels above the bottom of the content
		// pane.
		slPane.putConstraint(SpringLayout.NORTH, panel, -50, SpringLayout.SOUTH, contentPane);

		SpringLayout sl = new SpringLayout();
		panel.setLayout(sl);
		
		// set action button
		acceptButton = new JButton("Set Action");
		sl.putConstraint(SpringLayout.NORTH, acceptButton, 0, SpringLayout.NORTH, panel);
		sl.putConstraint(SpringLayout.WEST, acceptButton, 0, SpringLayout.WEST, panel);
		sl.putConstraint(SpringLayout.SOUTH, acceptButton, 0, SpringLayout.SOUTH, panel);
		
		panel.add(acceptButton);
		acceptButton.addActionListener(this);
		// Stays disabled until checkSelectedActions finds a complete selection.
		acceptButton.setEnabled(false);
		
		// reset game button
		resetGameButton = new JButton("Reset Game");
		sl.putConstraint(SpringLayout.NORTH, resetGameButton, 0, SpringLayout.NORTH, panel);
		sl.putConstraint(SpringLayout.WEST, resetGameButton, 10, SpringLayout.EAST, acceptButton);
		sl.putConstraint(SpringLayout.SOUTH, resetGameButton, 0, SpringLayout.SOUTH, panel);
		
		panel.add(resetGameButton);
		// This frame never listens to this button; it is enabled only once an outside listener is
		// attached.
		resetGameButton.setEnabled(false);
		
		// exit button
		exitButton = new JButton("Exit");
		sl.putConstraint(SpringLayout.NORTH, exitButton, 0, SpringLayout.NORTH, panel);
		sl.putConstraint(SpringLayout.EAST, exitButton, 0, SpringLayout.EAST, panel);
		sl.putConstraint(SpringLayout.SOUTH, exitButton, 0, SpringLayout.SOUTH, panel);
		
		panel.add(exitButton);
		exitButton.addActionListener(this);
		
		// save button
		saveButton = new JButton("Save CB");
		sl.putConstraint(SpringLayout.NORTH, saveButton, 0, SpringLayout.NORTH, panel);
		// The right-side buttons are chained from the edge inward: Exit, then Save CB, then Reset
		// CB, each 10 pixels apart.
		sl.putConstraint(SpringLayout.EAST, saveButton, -10, SpringLayout.WEST, exitButton);
		sl.putConstraint(SpringLayout.SOUTH, saveButton, 0, SpringLayout.SOUTH, panel);
		
		panel.add(saveButton);
		saveButton.addActionListener(this);
		
		// reset button
		resetButton = new JButton("Reset CB");
		sl.putConstraint(SpringLayout.NORTH, resetButton, 0, SpringLayout.NORTH, panel);
		sl.putConstraint(SpringLayout.EAST, resetButton, -10, SpringLayout.WEST, saveButton);
		sl.putConstraint(SpringLayout.SOUTH, resetButton, 0, SpringLayout.SOUTH, panel);

		panel.add(resetButton);
		resetButton.addActionListener(this);
		
		return panel;
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	/// Setters, Getters and Gui Updates /////////////////////////////////////////////
	public void setGameResetBtnListener(ActionListener listener) {
		// Each call adds another listener; earlier ones stay registered.
		resetGameButton.addActionListener(listener);
		resetGameButton.setEnabled(true);
	}
	
	/**
	 * Replaces the whole item list on the event thread; the array is read only when the queued
	 * task runs.
	 */
	public void setActions(final CbpsActionType[] actions) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				actionSelector.removeAllItems();
				for(CbpsActionType a : actions) {
					actionSelector.addItem(a);
				}
			}
		});
	}
	
	public void setActions2(final CbpsActionType[] actions) {
		// Does nothing when the frame was built with a single selector; setActions2,
		// addActionSeparator2 and setSelectedActionType2 share this rule.
		if(twoActions) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					actionSelector2.removeAllItems();
					for(CbpsActionType a : actions) {
						actionSelector2.addItem(a);
					}
				}
			});
		}
	}
	
	/**
	 * Queued after any earlier setActions call, so idx refers to positions in the list that call
	 * installs.
	 */
	public void addActionSeparator(final int idx) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Separators carry no action, so choosing one disables Set Action.
				actionSelector.insertItemAt(new ActionSeparator(), idx);
			}
		});
	}
	public void addActionSeparator2(final int idx) {
		if(twoActions) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					actionSelector2.insertItemAt(new ActionSeparator(), idx);
				}
			});
		}
	}
	
	public void setFeatureValue(final int id, final boolean value) {
		// Both checks run on the caller's thread, so a bad id or a type mismatch throws at once
		// instead of inside the queued task.
		if(id < 0 || id >= featureValues.length)
			throw new IndexOutOfBoundsException("id " + id + "out of bounds (0 - " + (featureValues.length-1) +")");
		if(featureTypes[id] != boolean.class)
			throw new RuntimeException("feature value " + id + " is not of type boolean");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				((JCheckBox)featureValues[id]).setSelected(value);
			};
		});
	}
	
	public void setFeatureValue(final int id, final String value) {
		if(id < 0 || id >= featureValues.length)
			throw new IndexOutOfBoundsException("id " + id + " out of bounds (0 - " + (featureValues.length-1) +")");
		if(featureTypes[id] == boolean.class)
			throw new RuntimeException("feature value " + id + " is of type boolean");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				((JLabel)featureValues[id]).setText(value);
			}
		});
	}
	
	/**
	 * Every item is a CbpsActionType, separators included; the result is null when the list is
	 * empty.
	 */
	public CbpsActionType getSelectedAction() {
		return (CbpsActionType)actionSelector.getSelectedItem();
	}
	
	public CbpsActionType getSelectedAction2() {
		if(twoActions)
			return (CbpsActionType)actionSelector2.getSelectedItem();
		else
			return null;
	}
	
	public void setSelectedActionType(final CbpsActionType action) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				actionSelector.setSelectedItem(action);
			}
		});
		
		// Re-evaluates the Set Action button after the selection change is queued.
		checkSelectedActions();
	}
	
	public void setSelectedActionType2(final CbpsActionType action) {
		if(twoActions) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					actionSelector2.setSelectedItem(action);
				}
			});
			
			checkSelectedActions();
		}
	}
	
	/**
	 * The field changes at once, but the label is repainted later on the event thread.
	 */
	public void setStatus(final IlmStatus status) {
		this.status = status;
		
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				statusLabel.setBackground(status.bc);
				statusLabel.setForeground(status.fc);
				statusLabel.setText(status.txt);
				
				// Only EXEC changes the button; other statuses leave re-enabling to
				// checkSelectedActions.
				if(status == IlmStatus.EXEC)
					acceptButton.setEnabled(false);
			}
		});
	}
	
	public boolean alwaysAsk() {
		return alwaysAskAction.isSelected();
	}
	
	public void setCaseCount(int caseCount) {
		// Skipping an unchanged count avoids queuing a redundant label update.
		if(caseCount == this.caseCount)
			return;
		
		this.caseCount = caseCount;
		final String txt = "Cases in CB: " + caseCount;
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				caseCountLbl.setText(txt);
			}
		});
	}
	
	/**
	 * Puts the window in the EXEC state, selects the type that CbpsAction.getTypeById(0) returns,
	 * and clears every feature to false or an empty string according to its type.
	 */
	public void resetGui() {
		setStatus(IlmStatus.EXEC);
		setSelectedActionType(CbpsAction.getTypeById(0));
		for(int i = 0; i < featureTypes.length; i++) {
			if(featureTypes[i] == boolean.class)
				setFeatureValue(i, false);
			else
				setFeatureValue(i, "");
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	/// listeners ////////////////////////////////////////////////////////
	
	@Override
	public void actionPerformed(ActionEvent arg) {
		// Dispatches on the component that fired; Reset Game events are not handled here.
		Object o = arg.getSource();
		if(o == actionSelector || o == actionSelector2)
			checkSelectedActions();
		else if(o == acceptButton)
			setAction();
		else if(o == resetButton)
			reset();
		else if(o == saveButton)
			save(savePath);
		else if(o == exitButton)
			exit();
	}
	
	/**
	 * Reads the selections on the calling thread and turns them into actions; a null type or a
	 * separator yields a null action. Example: two selectors where the second shows "-----" give
	 * a2 == null, so Set Action is disabled.
	 */
	private void checkSelectedActions() {
		CbpsActionType type1 = getSelectedAction();
		CbpsActionType type2 = getSelectedAction2();
		
		final CbpsAction a1 = type1 == null ? null : type1.getAction();
		final CbpsAction a2 = type2 == null ? null : type2.getAction();
		
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// A single selector needs a1; two selectors need both a1 and a2, otherwise the
				// button is turned off whatever the status.
				if((!twoActions && a1 == null) || (twoActions && (a1 == null || a2 == null)))
					acceptButton.setEnabled(false);
				else if(status != IlmStatus.EXEC)
					acceptButton.setEnabled(true);
			}
		});
	}
	
	/**
	 * Signals that an action was chosen by setting CbpsIlm.actionReady, marks the case base
	 * unsaved, and disables the button so the same choice is not sent twice.
	 */
	private void setAction() {
		caseBaseSaved = false;
		
		setTitle(winTitle + "*");
		CbpsIlm.actionReady = true;

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				acceptButton.setEnabled(false);
			}
		});		
	}
	
	private void reset() {
		// An empty case base needs neither a reset nor a confirmation.
		if(caseCount == 0)
			return;
		
		int res = JOptionPane.showConfirmDialog(null, "Do you really want to reset the Case Base?",
				"Reset CB", JOptionPane.OK_CANCEL_OPTION);
		if(res == JOptionPane.OK_OPTION) {
			cbps.reset();
			setCaseCount(0);
			
			// A reset counts as an unsaved change, so exit will still offer to save the emptied
			// case base.
			caseBaseSaved = false;
			setTitle(winTitle + "*");
		}
	}
	
	/**
	 * Wraps the path in a libGDX FileHandle and lets cbps write to it; any exception shows an
	 * error dialog and returns false, leaving caseBaseSaved and the title unchanged.
	 */
	private boolean save(String path) {
		try {
			File file = new File(path);
			FileHandle fh = new FileHandle(file);
			cbps.saveToAssets(fh);
			caseBaseSaved = true;
			
			setTitle(winTitle);
			return true;
		}
		catch(Exception ex) {
			JOptionPane.showMessageDialog(null, "Can't save CB data to " + path,
					"Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	/**
	 * Cancel or closing the dialog aborts; No quits without saving; Yes quits only if the save
	 * succeeds, so a failed save keeps the window open.
	 */
	private void exit() {
		boolean exit = true;
		if(!caseBaseSaved) {
			int result = JOptionPane.showConfirmDialog(null, "CB not saved, do you want to save it before exiting ILM?", 
					"Exit Training", JOptionPane.YES_NO_CANCEL_OPTION);
			if(result == JOptionPane.CANCEL_OPTION || result == JOptionPane.CLOSED_OPTION)
				return;
			else if(result == JOptionPane.YES_OPTION)
				exit = save(savePath);
		}
		
		if(exit)
			Gdx.app.exit();
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	/// Enums and inner classes /////////////////////////////////////////////////////
	
	protected enum IlmStatus {
		/**
		 * Each status defines the status bar's background colour, text colour and message, which
		 * setStatus applies together.
		 */
		INIT(Color.WHITE, Color.BLACK, "... init ..."),
		CASE_FOUND(Color.ORANGE, Color.BLACK, "Suitable case found, please review selected action"),
		NO_CASE_FOUND(Color.RED, Color.WHITE, "No suitable case found, please select the next action"),
		EXEC(Color.GREEN, Color.BLACK, "Performing selected action ...");
		
		/**
		 * Background colour for the status bar; fc is the text colour and txt the message.
		 */
		protected final Color bc;
		protected final Color fc;
		protected final String txt;
		
		private IlmStatus(Color bc, Color fc, String txt) {
			this.bc = bc;
			this.fc = fc;
			this.txt = txt;
		}
	}
	
	/**
	 * marks a seperation of the currently available actions in the action selector combo box
	 */
	private class ActionSeparator implements CbpsActionType {

		/**
		 * Text shown for separator rows in the action selectors.
		 */
		private static final String SEPARATOR = "-----";
		
		@Override
		public String toString() { return SEPARATOR; }

		@Override
		public int ordinal() { return -1; }

		@Override
		public CbpsAction getAction() { return null; }
	}
}
