/*
 * An empty ApiOptions implementation, carrying no option values.
 */
package app.remote;

import services.ApiOptions;

public final class NoOptions implements ApiOptions
{
}
