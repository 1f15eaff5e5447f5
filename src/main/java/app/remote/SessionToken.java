/*
 * An empty TokenProvider implementation with no fields or methods of its own.
 */
package app.remote;

import session.TokenProvider;

public final class SessionToken implements TokenProvider
{
}
