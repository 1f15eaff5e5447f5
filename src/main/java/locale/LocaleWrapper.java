package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources use the app's language, Indonesian.
 */
public class LocaleWrapper {
    public static Context wrap(Context context) {
        // A copy, so the passed context's configuration stays unchanged; only the returned context
        // uses Indonesian.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale("in", "ID"));
        return context.createConfigurationContext(config);
    }
}
