package config;

import android.content.Context;

/* The app's configuration holder; the keypad builds one from its context */
public class AppConfig {
    public final Context context;

    public AppConfig(Context context) {
        this.context = context;
    }
}
