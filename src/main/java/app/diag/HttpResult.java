/*
 * Plain mutable holder for one HTTP exchange's outcome, with no behavior.
 */
package app.diag;

import java.util.List;
import java.util.Map;

public class HttpResult {
    public boolean success;
    public String url;
    public Map<String, List<String>> headers;
    public byte[] body;
    public String message;
}
