/*
 * Lazily created singleton that owns a main loading context plus an optional transient one and
 * serves assets from both, main first. unloadAll disposes both and drops the singleton, so the
 * next getInstance starts empty.
 */
package com.lorridex.gui.asset;

public class AssetsProviderFactory {

	private static AssetsProviderFactory instance;

	private AssetsLoadingContext loadingContext;
	private AssetsLoadingContext transientLoadingContext;

	private AssetsProviderFactory() {
		this.loadingContext = new AssetsLoadingContext();
	}

	public final static synchronized AssetsProviderFactory getInstance() {
		if (instance == null) {
			instance = new AssetsProviderFactory();
		}
		return instance;
	}

	public void register(AssetsProvider assetsProvider) {
		this.loadingContext.register(assetsProvider);
	}

	public <T> T get(String name, Class<T> clss) {
		T result = this.loadingContext.get(name, clss);
		if (result == null && transientLoadingContext != null) {
			result = this.transientLoadingContext.get(name, clss);
		}
		if (result == null) {
			// A missing asset raises an exception instead of returning null, so callers never get
			// null back.
			throw new IllegalArgumentException("Unable to find filename for name: " + name);
		}
		return result;
	}

	public void unloadAll() {
		this.loadingContext.unload();
		if (this.transientLoadingContext != null) {
			this.transientLoadingContext.unload();
			this.transientLoadingContext = null;
		}
		this.loadingContext = null;
		instance = null;
	}

	public boolean load() {
		return this.loadingContext.update();
	}

	/**
	 * Replaces the transient context without unloading the one it held.
	 */
	public void updateTransientLoadingContext(AssetsLoadingContext loadingContext) {
		this.transientLoadingContext = loadingContext;
	}

}
