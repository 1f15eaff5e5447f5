/*
 * An empty ProgressCallback implementation with no fields or methods of its own.
 */
package app.remote;

import progress.ProgressCallback;

public final class ProgressListener implements ProgressCallback
{
}
