/*
 * Switches the app's locale between Chinese and English, and reads the stored default language.
 * Both static methods use the App held in a static field that only the constructor sets, so an
 * instance must be created before either is called.
 */
package com.mv2025.www.manager;

import android.content.res.Configuration;

import java.util.Locale;

public class LanguageManager {
    private static App app;

    public LanguageManager(App app) {
        this.app = app;
    }

    public static String getDefaultLanguage() {
        // Falls back to "zh" when no language has been stored; setLanguage does not write this
        // key, so a change made there is not remembered here.
        return (String) PreferenceHelper.getPreference(app, "DEFAULT_LANGUAGE", "zh");
    }

    public static void setLanguage(String language) {
        Configuration configuration = app.getBaseContext().getResources().getConfiguration();
        Locale locale = null;
        switch (language) {
            case "zh":
                Locale.setDefault(Locale.CHINESE);
                locale = Locale.CHINESE;
                break;
            case "en":
                Locale.setDefault(Locale.ENGLISH);
                locale = Locale.ENGLISH;
                break;
        }
        // Any code other than "zh" or "en" leaves locale null, so the configuration is left
        // unchanged.
        if (locale == null) return;
        configuration.locale = locale;
        app.getBaseContext().getResources()
                .updateConfiguration(configuration, app.getBaseContext().getResources().getDisplayMetrics());
    }

}
