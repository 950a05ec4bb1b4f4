/*
 * Lets loading callbacks store named animations and fetch loaded assets by name and type.
 */
package com.lorridex.gui.asset;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface AnimationRegister {

	void registerAnimation(String name, Animation<TextureRegion> animation);

	<T> T get(String name, Class<T> class_);
}
