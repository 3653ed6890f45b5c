/*
 * Stand-in for RxHttp's form POST entry point (not served): o.n(path) starts a form request.
 */
package l.f.i;

public class o extends q {
    private o(String url) {
        super(url);
    }

    public static o n(String url) {
        return new o(url);
    }
}
