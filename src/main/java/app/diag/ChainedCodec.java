/*
 * Base for a singly linked codec chain in which each link holds the next link and applies its own
 * process step to the bytes.
 */
package app.diag;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class ChainedCodec
{
    /**
     * Next link, applied before this one; null ends the chain.
     */
    public ChainedCodec next;

    public abstract byte[] process(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;

    public ChainedCodec()
    {
    }

    public ChainedCodec(ChainedCodec next)
    {
        this.next = next;
    }

    /**
     * Recursion runs the far end first: for A→B→C, C.process transforms the input, then B, then A,
     * so the link you call on acts last; any exception stops the chain and propagates.
     */
    public byte[] processChain(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException
    {
        if (next != null)
        {
            data = next.processChain(data);
        }
        data = process(data);
        return data;
    }
}
