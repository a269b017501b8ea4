package app.diag;

/**
 * How often a request is sent.
 */
public enum SendMode {
    /** Once: a failed send is not tried again. */
    SINGLE
}
