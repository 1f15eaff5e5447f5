// Stand-in for Play services' task completion listener.
package u3;

public interface e_2<T> {
    void a(i_2<T> task);
}
