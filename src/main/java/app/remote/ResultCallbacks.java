/*
 * An empty ResultHandler implementation with no fields or methods of its own.
 */
package app.remote;

import services.ResultHandler;

public final class ResultCallbacks implements ResultHandler
{
}
