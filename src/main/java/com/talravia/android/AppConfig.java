/*
 * Holds the bottom-tab resource ids and the API base URL shared across the app.
 */
package com.talravia.android;

public class AppConfig {

    /**
     * Parallel arrays: index i of tabTitleIds and tabIconIds describes the same tab, so both must
     * keep the same length and order.
     */
    public static final int[] tabTitleIds = {R.string.title_tab_assets, R.string.title_tab_advisor,
            R.string.title_tab_discovery};
    public static final int[] tabIconIds = {R.drawable.ic_tab_assets, R.drawable.ic_tab_adviser,
            R.drawable.ic_tab_discovery};


    public static String DEFAULT_BASE_URL = "https://api.production.example";

    // 保存的变量baseUrl
    public static String baseUrl = DEFAULT_BASE_URL;
}
