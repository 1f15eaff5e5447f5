/*
 * An API client bound to an Activity that uses ServiceApi with the given options and default
 * settings. Whenever the options carry a non-null extra value, it copies that value into each
 * settings builder it creates.
 */
package app.remote;

import android.app.Activity;

import api.ApiClient;
import common.ClientSettings;
import services.ServiceApi;

public class ActivityApiClient extends ApiClient<ServiceApi.Options> {
    protected ActivityApiClient(final Activity activity, final ServiceApi.Options options) {
        super(activity, ServiceApi.API, options, ApiClient.Settings.DEFAULT);
    }
    
    @Override
    protected ClientSettings.Builder newSettingsBuilder() {
        final ClientSettings.Builder builder = super.newSettingsBuilder();
        if (this.getOptions() != null && ((ServiceApi.Options)this.getOptions()).extra != null) {
            return builder.setExtra(((ServiceApi.Options)this.getOptions()).extra);
        }
        return builder;
    }
}
