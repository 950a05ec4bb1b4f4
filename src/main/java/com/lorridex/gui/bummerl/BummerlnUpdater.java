/*
 * Drives the score sheet screen from the shared BummerlModel singleton. initialize must run once
 * before any update: it registers the finish listener, loads the persisted model and looks up
 * every screen object by name into per-player lists. updateScreen then runs each frame. It first
 * lets the model check whether the bummerl is finished, then copies point history, bummerl and
 * schneider tallies, callings, card set images, the pending-points highlight and the dealer marker
 * onto those objects. Per-player lists stay index-aligned with model.players, so index i always
 * reads players[i].
 */
package com.lorridex.gui.bummerl;

import com.lorridex.data.bummerl.BummerlModel;
import com.lorridex.gui.bummerl.actions.BummerlFinishAction;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenUpdater;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.common.screenobject.ImageScreenObject;
import com.lorridex.gui.common.screenobject.TextScreenObject;

import java.util.ArrayList;
import java.util.List;

public class BummerlnUpdater implements ScreenUpdater {
	
	private BummerlModel model;
	
	/**
	 * Per player, the six text cells that show a sliding window over that player's points.
	 */
	private final List<List<TextScreenObject>> texts;
	private final List<ImageScreenObject> callings;
	private final List<ButtonScreenObject> dealer;
	private final List<ButtonScreenObject> callingButtons;
	/**
	 * Per player, two slots that show up to two of that player's callings; bgCallingImages holds
	 * the background image behind each slot.
	 */
	private final List<List<ImageScreenObject>> callingImages;
	private final List<List<ImageScreenObject>> bgCallingImages;
	/**
	 * Per player, the bummerl count, schneider count and combined sum texts, in that order.
	 */
	private final List<List<TextScreenObject>> bummerln;
	/**
	 * Buttons for 1, 2 and 3 points, at indices 0 to 2.
	 */
	private final List<ButtonScreenObject> pointButtons;
	private ButtonScreenObject ddfr;
	
	/**
	 * Image names for the ddfr button, one row per cardSetId: normal image first, then selected
	 * image.
	 */
	private static final String[][] CHANGE_COLOR_BUTTONS = new String[][]{
			{"btnChangeColorFrUs", "btnChangeColorFrS"}, {"btnChangeColorDdUs", "btnChangeColorDdS"}};
	
	/**
	 * The lists start empty and are filled by initialize; updateScreen relies on that having run.
	 */
	public BummerlnUpdater() {
		texts = new ArrayList<>(2);
		callings = new ArrayList<>(4);
		dealer = new ArrayList<>(2);
		callingButtons = new ArrayList<>(4);
		callingImages = new ArrayList<>(2);
		bgCallingImages = new ArrayList<>(2);
		bummerln = new ArrayList<>(2);
		pointButtons = new ArrayList<>(3);
	}
	
	@Override
	public void initialize(DefaultScreenImpl screenObjectContainer) {
		model = BummerlModel.getInstance();
		// BummerlFinishAction.getInstance throws unless BummerlnActions.getActions has already
		// run, so action setup must come before this initialize.
		model.addListener(BummerlFinishAction.getInstance());
		BummerlModelPersister persister = BummerlModelPersister.getInstance();
		persister.load();
		// With no steps after loading, every listener is told a new list starts; for
		// BummerlFinishAction that opens the dealer selection screen.
		if (model.steps.isEmpty()) {
			for (int i = 0; i < model.listeners.size(); i++) {
				model.listeners.get(i).onNewBummerlList();
			}
		}
		
		String[] textPlayer = new String[]{"text_du", "text_er"};
		for (int i = 0; i < textPlayer.length; i++) {
			String player = textPlayer[i];
			List<TextScreenObject> textPl = new ArrayList<>();
			// Cells are named <player>_0 to <player>_5, for example text_du_3.
			for (int j = 0; j < 6; j++) {
				//noinspection StringBufferReplaceableByString
				textPl.add((TextScreenObject) screenObjectContainer.getScreenObject(
						new StringBuilder(player).append("_").append(j).toString()));
			}
			texts.add(textPl);
		}
		
		String[] callingPlayer = new String[]{"bummerl_calling_du", "bummerl_calling_er"};
		for (int i = 0; i < callingPlayer.length; i++) {
			String player = callingPlayer[i];
			List<ImageScreenObject> playerCallings = new ArrayList<>();
			List<ImageScreenObject> bgPlayerCallings = new ArrayList<>();
			for (int j = 0; j < 2; j++) {
				//noinspection StringBufferReplaceableByString
				playerCallings.add((ImageScreenObject) screenObjectContainer.getScreenObject(
						new StringBuilder(player).append("_").append(j).toString()));
				bgPlayerCallings.add((ImageScreenObject) screenObjectContainer.getScreenObject(
						new StringBuilder(player).append("_").append(j).append("_image").toString()));
			}
			this.callingImages.add(playerCallings);
			this.bgCallingImages.add(bgPlayerCallings);
		}
		
		for (int i = 0; i < 4; i++) {
			//noinspection StringBufferReplaceableByString
			ImageScreenObject rsso = (ImageScreenObject) screenObjectContainer.getScreenObject(
					new StringBuilder("bummerl_calling_").append(i).toString());
			// The image takes no clicks; the matching _button object, mapped in BummerlnActions to
			// OpenWriteCallingAction, handles them.
			rsso.setClickable(false);
			callings.add(rsso);
			callingButtons.add((ButtonScreenObject) screenObjectContainer.getScreenObject(
					new StringBuilder("bummerl_calling_").append(i).append("_button").toString()));
		}
		List<TextScreenObject> bummerlnDu = new ArrayList<>(3);
		bummerlnDu.add((TextScreenObject) screenObjectContainer.getScreenObject("du_bummerln"));
		bummerlnDu.add((TextScreenObject) screenObjectContainer.getScreenObject("du_schneider"));
		bummerlnDu.add((TextScreenObject) screenObjectContainer.getScreenObject("du_bummerln_sum"));
		bummerln.add(bummerlnDu);
		
		List<TextScreenObject> bummerlnEr = new ArrayList<>(3);
		bummerlnEr.add((TextScreenObject) screenObjectContainer.getScreenObject("er_bummerln"));
		bummerlnEr.add((TextScreenObject) screenObjectContainer.getScreenObject("er_schneider"));
		bummerlnEr.add((TextScreenObject) screenObjectContainer.getScreenObject("er_bummerln_sum"));
		bummerln.add(bummerlnEr);
		

		ddfr = (ButtonScreenObject) screenObjectContainer.getScreenObject("bummerl_ddfr");
		
		// Names bummerl_points_1 to _3 match the keys in BummerlnActions that open the points
		// dialog.
		for (int i = 1; i <= 3; i++){
			pointButtons.add((ButtonScreenObject) screenObjectContainer.getScreenObject("bummerl_points_"+i));
		}
		
		for (int i = 0; i < 2; i++) {
			dealer.add((ButtonScreenObject) screenObjectContainer.getScreenObject("bummerl_geber_" + i));
		}
	}
	
	
	
	@Override
	public void updateScreen(DefaultScreenImpl screenObjectContainer, float interval) {
		// Checked on every frame before the texts are refreshed.
		model.checkBummerlFinished();
		
		for (int i = 0; i < texts.size(); i++) {
			List<TextScreenObject> text = texts.get(i);
			int index = model.players[i].getCurrentIndex();
			for (int j = 0; j < text.size(); j++) {
				TextScreenObject tso = text.get(j);
				// Shows the last six entries: below index 6 the cells show points[0..5], otherwise
				// points[index-5..index]; for index 8, cell 0 shows points[3] and cell 5 shows
				// points[8].
				int now = model.players[i].points[index < 6 ? j : (index-5+j)];
				// A value of -10 leaves the cell blank and 10 is shown as a dash; any other value
				// is printed as its number.
				if (now != -10){
					tso.setText(now == 10?"-":String.valueOf(now));
				}else{
					tso.setText("");
				}
			}
		}
		
		for (int i = 0; i < 2; i++) {
			bummerln.get(i).get(0).setText(model.players[i].bummerln+"x");
			bummerln.get(i).get(1).setText(model.players[i].schneider+"x");
			// The sum counts each schneider twice: 2 bummerln and 1 schneider give 4.
			bummerln.get(i).get(2).setText(model.players[i].schneider*2+model.players[i].bummerln);
			
			// index is the next free slot for this player; only the first two held callings, in
			// calling order, get a slot.
			int index = 0;
			for (int j = 0; j < 4; j++) {
				// For example, with callings 1 and 3 held, slot 0 gets card 1 and slot 1 gets card
				// 3; a third held calling is not shown.
				if (model.players[i].callings[j]) {
					if (index >= 2) {
						break;
					}
					ImageScreenObject iso = callingImages.get(i).get(index);
					bgCallingImages.get(i).get(index).setVisible(true);
					iso.setVisible(true);
					iso.setImage(BummerlModel.CARDS_UNSELECTED[model.cardSetId][j]);
					index++;
				}
			}
			// Hides the unused slots, so a removed calling disappears on the next frame.
			while (index < 2) {
				callingImages.get(i).get(index).setVisible(false);
				bgCallingImages.get(i).get(index).setVisible(false);
				index++;
			}
		}

		// The shared calling row shows a calling as taken if either player holds it.
		for (int i = 0; i < 4; i++) {
			callings.get(i).setImage(
					model.players[0].callings[i] || model.players[1].callings[i] ? BummerlModel.CARDS_SELECTED[model.cardSetId][i]
							: BummerlModel.CARDS_UNSELECTED[model.cardSetId][i]);
			callingButtons.get(i).setImage(
					model.players[0].callings[i] || model.players[1].callings[i] ? "btnColorSs" : "btnColorUs");
		}
		
		// cardSetId picks the row here and in the card image tables, so it must be 0 or 1;
		// SetCardSetAction toggles between those two.
		ddfr.setImage(CHANGE_COLOR_BUTTONS[model.cardSetId][0]);
		ddfr.setImageSelected(CHANGE_COLOR_BUTTONS[model.cardSetId][1]);
		

		for (int i = 0; i < pointButtons.size(); i++) {
			// pendingPoints 1 to 3 highlights buttons 0 to 2; the reset value -1 matches no
			// button.
			pointButtons.get(i).setSelected( (model.pendingPoints-1) == i);
		}

		for (int i = 0; i < dealer.size(); i++) {
			// Only the marker whose index equals model.dealer is shown.
			dealer.get(i).setVisible(model.dealer == i);
		}
	}
	
}
