package adapter;

/**
 * A travel entry's pictures in a row; a tap opens the preview at that picture.
 */
public class ImageAdapter extends PhotoAdapter {

    public ImageAdapter() {
        setVip(true);
    }
}
