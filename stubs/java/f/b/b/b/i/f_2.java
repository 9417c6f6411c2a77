// Stand-in for Play services' OnCompleteListener under its shrunk name.
package f.b.b.b.i;

public interface f_2<T> {
    void onComplete(l_2<T> task);
}
