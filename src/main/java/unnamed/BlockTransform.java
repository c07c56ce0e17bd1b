package unnamed;

/**
 * One step of the bitsliced cipher: works on a block, or only on the shared CipherState.
 */
interface BlockTransform {
    void process(byte[] in, byte[] out);
}
