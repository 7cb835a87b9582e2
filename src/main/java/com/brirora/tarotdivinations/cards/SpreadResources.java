/*
 * Holds spread settings in mutable static fields shared across the app, plus two read-only maps
 * from spread keys to layout and drawable resource ids.
 */
package com.brirora.tarotdivinations.cards;

import com.brirora.tarotdivinations.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SpreadResources {
	public static double offsetX = 0;
	public static double offsetY = 0;
	public static String selectedSpread;
	public static String selectedSpreadName;
	public static float spacingRatio = 0.2f;
	/**
	 * A Boolean object, so it stays null until something assigns it.
	 */
	public static Boolean reversedEnabled;

	/**
	 * Built once when the class loads; the map is unmodifiable, so any put on it throws
	 * UnsupportedOperationException.
	 */
	public final static Map layoutIds = createLayoutIds();

	public static Map createLayoutIds() {
		Map aMap = new HashMap();
		aMap.put("singlecard", R.layout.spread_single_card);
		aMap.put("time", R.layout.spread_time);
		aMap.put("celticcross", R.layout.spread_celtic_cross);
		aMap.put("relationship", R.layout.spread_relationship);
		aMap.put("treeoflife", R.layout.spread_tree_of_life);
		aMap.put("crossandtriangle", R.layout.spread_cross_and_triangle);

		return Collections.unmodifiableMap(aMap);
	}

	/**
	 * Covers the same keys as layoutIds except singlecard, so get("singlecard") here returns null.
	 */
	public final static Map drawableIds = createDrawableIds();

	public static Map createDrawableIds() {
		Map aMap = new HashMap();
		aMap.put("time", R.drawable.spread_time);
		aMap.put("celticcross", R.drawable.spread_celticcross);
		aMap.put("relationship", R.drawable.spread_relationship);
		aMap.put("treeoflife", R.drawable.spread_treeoflife);
		aMap.put("crossandtriangle", R.drawable.spread_crossandtriangle);

		return Collections.unmodifiableMap(aMap);
	}
}
