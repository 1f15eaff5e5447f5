/*
 * An empty EventListener implementation with no fields or methods of its own.
 */
package app.remote;

import events.EventListener;

public final class EventSink implements EventListener
{
}
