/*
 * An empty ErrorCallback implementation with no fields or methods of its own.
 */
package app.remote;

import errors.ErrorCallback;

public final class ErrorHandler implements ErrorCallback
{
}
