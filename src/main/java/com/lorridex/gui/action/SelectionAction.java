/*
 * Runs a wrapped action when the currently selected billing item is purchased or has no item id,
 * and otherwise shows the full version presentation screen for that selection. Every call first
 * logs the selection index as an analytics event.
 */
package com.lorridex.gui.action;

import com.lorridex.gui.analytics.AnalyticsProvider;
import com.lorridex.gui.billing.SchnapsenBillingElement;
import com.lorridex.gui.common.screen.ScreenChanger;

public class SelectionAction implements Action {
	
	private final Action action;
	private final SchnapsenBillingElement element;
	private final SelectionActionAnalytics analytics;
	private final Action[] actions;

	public SelectionAction(ScreenChanger changer, String screen,final SchnapsenBillingElement element,  SelectionActionAnalytics analytics) {
		this(changer, new ShowScreenAction(changer,screen),element,analytics);
	}
	
	public SelectionAction(ScreenChanger changer, Action action, final SchnapsenBillingElement element,  SelectionActionAnalytics analytics) {
		this.action = action;
		this.element = element;
		this.analytics = analytics;
		// One fallback per item slot, indexed by selection; slots with a null id get null, because
		// isItemPurchased treats them as purchased and the branch that reads this array is never
		// reached for them.
		this.actions = new Action[element.items.length];
		for(int i = 0; i < this.element.items.length; i++){
			actions[i] = this.element.items[i] != null 
				? new ShowScreenAction(changer, "fullVersionPresentationPage") 
				: null;
		}
	}
	
	public void doAction() {
		int selection = element.currentValueGetter.getCurrentSelection();
		analytics.logEvent(selection, element.isItemPurchased());
		if(element.isItemPurchased()){
			action.doAction();
		}
		else {
			Action action = actions[selection];
			if(action!=null)
				action.doAction();
		}
		
	}

	public static final class SelectionActionAnalytics {
		private final AnalyticsProvider provider;
		private final String eventId;

		public SelectionActionAnalytics(AnalyticsProvider provider, String eventId){
			this.provider=provider;
			this.eventId=eventId;
		}
		
		/**
		 * The full version flag is not used; the event name is eventId, an underscore and the
		 * selection, e.g. "shop" and 2 give "shop_2".
		 */
		void logEvent(int selection, boolean isFullVersion) {
			String description = ""+selection;
			provider.logEvent(eventId+"_"+description);
		}
		
	}

}
