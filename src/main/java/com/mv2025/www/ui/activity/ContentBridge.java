/*
 * Declares five methods for reporting a save result and for fetching string values by key.
 */
package com.mv2025.www.ui.activity;

public interface ContentBridge {
	void saveResult(boolean success, String currentUrl, String source, String encoding);

	String getCachedValue(String key);

	String getDefaultTitle();

	String getLabelValue(String key);

	String getEncodedValue(String key);
}
