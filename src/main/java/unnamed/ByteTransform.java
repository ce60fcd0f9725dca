package unnamed;

/**
 * One mixing round: StateTransform and PermutationRound implement it over a shared LaneState.
 */
interface ByteTransform {

    /**
     * Mixes input into output. The interface fixes no array lengths.
     */
    void transform(byte[] input, byte[] output);
}
