// Stand-in for the interface of the same name in Google's client library: empty, as app/remote's marker classes use it.
package errors;

public interface ErrorCallback {
}
