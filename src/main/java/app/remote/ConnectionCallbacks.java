/*
 * An empty ConnectionListener implementation with no members of its own.
 */
package app.remote;

import connection.ConnectionListener;

public final class ConnectionCallbacks implements ConnectionListener
{
}
