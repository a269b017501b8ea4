/*
 * A codec link that returns its input array as is, without copying.
 */
package app.diag;

public class PassThroughCodec extends ChainedCodec {
   @Override
   public final byte[] process(byte[] data) {
      return data;
   }
}
