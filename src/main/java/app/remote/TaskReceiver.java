/*
 * An empty TaskCallback implementation with no fields or methods of its own.
 */
package app.remote;

import receivers.TaskCallback;

public final class TaskReceiver implements TaskCallback
{
}
