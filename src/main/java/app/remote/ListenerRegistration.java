/*
 * An empty Registration implementation with no fields or methods of its own.
 */
package app.remote;

import listeners.Registration;

public final class ListenerRegistration implements Registration
{
}
