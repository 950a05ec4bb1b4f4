/*
 * Swaps between named groups of asset providers. load builds a fresh loading context from the
 * providers registered under a name and records the screen to show. The caller then polls
 * isLoadingFinished, which advances that context and, once it is done, unloads the previous
 * context, makes the new one current and hands it to the provider factory. load has to run before
 * polling, because isLoadingFinished works on the pending context that load creates.
 */
package com.lorridex.gui.asset;

import com.lorridex.gui.common.screen.ActionScreen;

import java.util.List;
import java.util.Map;

public class TransientLoader {
    private final Map<String, List<AssetsProvider>> transientProviders;
    private AssetsLoadingContext contextToLoad;
    private AssetsLoadingContext currentContext;
    private String currentLoaded;
    private ActionScreen transientLoadingScreen;
    private boolean transientLoadingStarted = false;

    public TransientLoader(Map<String, List<AssetsProvider>> transientProviders) {
        this.transientProviders = transientProviders;
        currentContext = new AssetsLoadingContext();
    }

    public void load(String name, ActionScreen screen) {
        // Asking for the group that is already loaded does nothing, so no pending context is built
        // and isLoading keeps its previous value.
        if (name.equals(currentLoaded))
            return;

        if (!transientProviders.containsKey(name))
            throw new IllegalArgumentException("Unable to find required provider: " + name);

        contextToLoad = new AssetsLoadingContext();
        List<AssetsProvider> providers = transientProviders.get(name);
        for (int i = 0; i < providers.size(); i++) {
            contextToLoad.register(providers.get(i));
        }

        transientLoadingStarted = true;
        transientLoadingScreen = screen;
        currentLoaded = name;
    }

    public boolean isLoadingFinished() {
        // update advances the pending context, and the swap below happens only on the call where
        // it reports completion.
        boolean finished = contextToLoad.update();

        if (finished) {
            transientLoadingStarted = false;
            // The previous group's context is unloaded before the new one replaces it, so its
            // assets are released rather than kept alongside the new group.
            currentContext.unload();
            currentContext = contextToLoad;
            contextToLoad = null;
            AssetsProviderFactory.getInstance().updateTransientLoadingContext(currentContext);
        }

        return finished;
    }

    public ActionScreen getScreen() {
        return transientLoadingScreen;
    }

    public boolean isLoading() {
        return transientLoadingStarted;
    }

    public void unload() {
        if (currentContext != null) {
            currentContext.unload();
            currentContext = null;
        }
    }

    public boolean isCurrentlyLoaded(String name) {
        return name.equals(currentLoaded);
    }
}
