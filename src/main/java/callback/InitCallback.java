package callback;

/**
 * Told whether the uploader is ready.
 */
public class InitCallback {

    public void initSucess() {
    }

    public void initFail() {
    }
}
