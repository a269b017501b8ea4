package app.diag;

/**
 * The protocol a request goes over, whatever its URL names.
 */
public enum Scheme {
    HTTP,
    HTTPS
}
