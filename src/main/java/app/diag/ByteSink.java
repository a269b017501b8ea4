package app.diag;

/**
 * One step of a chain that turns written data into a packed batch: finish ends the batch here
 * and hands the result on to the next sink. A plain sink keeps the last piece written and packs
 * nothing; subclasses collect writes (flush) or pack (compress).
 */
public class ByteSink {
    public ByteSink next;
    /** This sink's last result. */
    public byte[] output;

    public ByteSink() {
    }

    public ByteSink(ByteSink next) {
        this.next = next;
    }

    public void write(byte[] data) {
        output = data;
    }

    /** This sink's result for the batch: the data given, or else the last piece written, packed. */
    public byte[] flush(byte[] data) {
        output = compress(data != null ? data : output);
        return output;
    }

    public byte[] compress(byte[] data) {
        return data;
    }

    /** Ends the batch along the chain: this sink's flush, then the next sink's finish on its result. */
    public byte[] finish(byte[] data) {
        byte[] result = flush(data);
        return next != null ? next.finish(result) : result;
    }
}
