/*
 * An empty KeyProvider implementation with no fields or methods of its own.
 */
package app.remote;

import services.KeyProvider;

public final class ApiKeyOptions implements KeyProvider
{
}
