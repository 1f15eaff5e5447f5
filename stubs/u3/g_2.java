// Stand-in for Play services' task success listener.
package u3;

public interface g_2<T> {
    void a(T result);
}
