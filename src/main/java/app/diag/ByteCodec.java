/*
 * Chain link whose own step returns CodecUtil.encode of the bytes it receives.
 */
package app.diag;

public final class ByteCodec extends ChainedCodec
{
    public ByteCodec()
    {
    }

    public ByteCodec(ChainedCodec next)
    {
        super(next);
    }

    @Override
    public final byte[] process(byte[] data)
    {
        return CodecUtil.encode(data);
    }
}
