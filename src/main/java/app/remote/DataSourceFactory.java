/*
 * An empty SourceFactory implementation with no fields or methods of its own.
 */
package app.remote;

import datasource.SourceFactory;

public final class DataSourceFactory implements SourceFactory
{
}
