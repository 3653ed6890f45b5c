/*
 * Stand-in for RxHttp's form POST entry point (not served): postForm(path) starts a form request.
 */
package rxhttp.wrapper.param;

public class RxHttpFormParam extends RxHttp {
    private RxHttpFormParam(String url) {
        super(url);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }
}
