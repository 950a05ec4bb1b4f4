/*
 * Lists the game's asset providers: a fixed set, plus named groups returned as a map. Two
 * providers build animations once their atlas is loaded, and the card atlas is chosen from the
 * saved options.
 */
package com.lorridex.gui.asset;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorridex.gui.options.SchnapsenOptions;
import com.lorridex.gui.sound.DefaultSoundProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchnapsenAssets {

	/**
	 * The fixed set: the background and core atlases plus five fonts, each font adding a texture
	 * element and a font element.
	 */
	public static List<AssetsProvider> getAssets() {
		return Arrays.<AssetsProvider>asList(
				new DefaultTextTextureProvider("background"), 
				new CoreAssetsProvider(), 
				new DefaultFontProvider(Arrays.asList("white-32", "black-32", "black-48", "white-16", "gray-16")));
	}
	
	public static Map<String, List<AssetsProvider>> getTransientAssets() {
		// New provider objects are built on every call, except for the shared cardset atlases.
		Map<String, List<AssetsProvider>> providers = new HashMap<String, List<AssetsProvider>>();
		providers.put("bummerl", Arrays.<AssetsProvider>asList(new DefaultTextTextureProvider("bummerl")));
		providers.put("pres", Arrays.<AssetsProvider>asList(new PresentationAssetsProvider()));
		providers.put("settings", Arrays.<AssetsProvider>asList(new DefaultTextTextureProvider("opponent"), new DefaultTextTextureProvider("settings")));
		// The game group bundles its atlas, the current cardset and the named game sounds.
		providers.put("game", Arrays.<AssetsProvider>asList(new DefaultTextTextureProvider("game"), new CardsetAssetsProvider(), 
				new DefaultSoundProvider("schnapsen", "sounds", Arrays.asList("20", "40", "close", "gameFinish1", "gameFinish2", "playCard", "random1", 
					"random2", "random3", "random4", "random5", "roundFinish1", "roundFinish2", "roundStart"), Arrays.<String>asList())));
		providers.put("statistik", Arrays.<AssetsProvider>asList(new DefaultTextTextureProvider("statistik")));
		return providers;
	}

	/**
	 * Picks cardset1 to cardset4 by SchnapsenOptions.cardSet, read when getAssetElements is
	 * called, which a context does once at registration; cardSet must lie in the range 0 to 3.
	 */
	private static final class CardsetAssetsProvider implements AssetsProvider {
		private final static DefaultTextureProvider[] PROVIDERS = new DefaultTextureProvider[] {
				new DefaultTextTextureProvider("cardset1"),
				new DefaultTextTextureProvider("cardset2"),
				new DefaultTextTextureProvider("cardset3"),
				new DefaultTextTextureProvider("cardset4")
		};
		
		@Override
		public List<AssetElement<?>> getAssetElements() {
			return PROVIDERS[SchnapsenOptions.getInstance().cardSet].getAssetElements();
		}
	}
	
	private static final class CoreAssetsProvider extends DefaultTextTextureProvider implements LoadingFinishListener {

		public CoreAssetsProvider() {
			super("core");
		}

		@Override
		public void onLoadingFinished(AnimationRegister animationRegister) {
			// Four frames at 0.2 s each make a 0.8 s loop; the regions are looked up in whatever
			// atlases this context holds.
			animationRegister.registerAnimation("loading", new Animation<TextureRegion>(0.2F,
					new TextureRegion[] {animationRegister.get("loading01", TextureRegion.class), 
							animationRegister.get("loading02", TextureRegion.class),
							animationRegister.get("loading03", TextureRegion.class),
							animationRegister.get("loading04", TextureRegion.class)
					}));
		}
	}
	
	private static final class PresentationAssetsProvider extends DefaultTextTextureProvider implements LoadingFinishListener {

		public PresentationAssetsProvider() {
			super("pres");
		}

		@Override
		public void onLoadingFinished(AnimationRegister animationRegister) {
			// Eight frames at 0.1 s give a 0.8 s cycle; the sequence steps right, center, left,
			// center, with fbHRight and fbHLeft between.
			animationRegister.registerAnimation("fb", new Animation<TextureRegion>(0.1F,
					new TextureRegion[] {animationRegister.get("fbHRight", TextureRegion.class), 
							animationRegister.get("fbRight", TextureRegion.class), 
							animationRegister.get("fbHRight", TextureRegion.class),
							animationRegister.get("fbCenter", TextureRegion.class),
							animationRegister.get("fbHLeft", TextureRegion.class), 
							animationRegister.get("fbLeft", TextureRegion.class),
							animationRegister.get("fbHLeft", TextureRegion.class),
							animationRegister.get("fbCenter", TextureRegion.class)
					}));
		}
	}
}
