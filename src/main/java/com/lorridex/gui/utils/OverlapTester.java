/*
 * Axis-aligned hit tests on libGDX rectangles: whether two rectangles intersect, and whether a
 * point, given as a vector or as coordinates, lies inside one.
 */
package com.lorridex.gui.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class OverlapTester {
	public static boolean overlapRectangles (Rectangle r1, Rectangle r2) {
		// Strict comparisons mean edges that only touch don't count: r1 at x=0 with width 10 and
		// r2 at x=10 give 10 > 10, which is false.
		return (r1.x < r2.x + r2.width) && (r1.x + r1.width > r2.x) && (r1.y < r2.y + r2.height)
				&& (r1.y + r1.height > r2.y);
	}

	public static boolean pointInRectangle (Rectangle r, Vector2 p) {
		// Inclusive bounds, so a point exactly on an edge or corner counts as inside.
		return r.x <= p.x && r.x + r.width >= p.x && r.y <= p.y && r.y + r.height >= p.y;
	}

	public static boolean pointInRectangle (Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
}
